/*
 * Lists cycle plans by title and, on a tap, opens CyclePlanQuaterActivity for that plan.
 * onBindViewHolder sets the row title and attaches a listener that captures the row's CyclePlan,
 * so the intent carries that plan's id and title under "CyclePlanId" and "CyclePlanName".
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.activity.CyclePlanQuaterActivity;
import com.tortenix.ziskapharma.models.cycleplan.CyclePlan;

import java.util.List;

public class CyclePlanListAdapter extends RecyclerView.Adapter<CyclePlanListAdapter.MyViewHolder> {

    /**
     * The caller's list, read live; changes need a notify call from its owner to show up.
     */
    private List<CyclePlan> cyclePlans;
    private Context context;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_cycleplan_name;
        LinearLayout lin_cycleplan;

        public MyViewHolder(View view) {
            super(view);
            tv_cycleplan_name=view.findViewById(R.id.tv_cycleplan_name);
            lin_cycleplan=view.findViewById(R.id.lin_cycleplan);


        }
    }


    public CyclePlanListAdapter(List<CyclePlan> cyclePlans, Context context) {
        this.cyclePlans = cyclePlans;
        this.context = context;
    }

    @Override
    public CyclePlanListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cycleplan_row, parent, false);

        return new CyclePlanListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CyclePlanListAdapter.MyViewHolder holder, int position) {
        // Final so the listener below keeps a reference to this row's plan.
        final CyclePlan cyclePlan=cyclePlans.get(position);
        holder.tv_cycleplan_name.setText(cyclePlan.getCyclePlanTitle());

        // Replaced on every bind, so a recycled row opens its current plan rather than one it
        // showed earlier.
        holder.lin_cycleplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(context, CyclePlanQuaterActivity.class);
                // The extra's type follows getId's return type, so the receiving activity must
                // read it with the matching getter.
                intent.putExtra("CyclePlanId",cyclePlan.getId());
                intent.putExtra("CyclePlanName",cyclePlan.getCyclePlanTitle());
                // Started through the clicked view's context; the stored context only names the
                // target class.
                view.getContext().startActivity(intent);
            }
        });


    }


    @Override
    public int getItemCount() {
        // A null list would throw here.
        return cyclePlans.size();
    }
}
