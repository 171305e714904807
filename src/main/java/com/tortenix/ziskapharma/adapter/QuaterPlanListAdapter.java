/*
 * Lists the quarter plans of one cycle plan, showing each quarter's title, and opens the cycle
 * plan details screen for the quarter that is tapped. The cycle plan id is fixed for the whole
 * adapter, while the quarter id comes from the bound item. Every row in one list therefore sends
 * the same CyclePlanId extra and a different QuaterPlanId.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.activity.CyclePlanDetailsActivity;
import com.tortenix.ziskapharma.models.cycleplan.QuaterCyclePlan;

import java.util.List;

public class QuaterPlanListAdapter extends RecyclerView.Adapter<QuaterPlanListAdapter.MyViewHolder> {

    private List<QuaterCyclePlan> quaterCyclePlans;
    private Context context;
    /**
     * This id is only passed on, unchanged, in each click intent. The adapter never checks it.
     */
    private String cyclePlanId;

    public QuaterPlanListAdapter(List<QuaterCyclePlan> quaterCyclePlans, Context context, String cyclePlanId) {
        this.quaterCyclePlans = quaterCyclePlans;
        this.context = context;
        this.cyclePlanId = cyclePlanId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cycleplan_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final QuaterCyclePlan quaterCyclePlan = quaterCyclePlans.get(position);

        holder.tv_cycleplan_name.setText(quaterCyclePlan.getCpQuarterTitle());

        // A new listener is attached per bind so that a recycled row sends the id of the quarter
        // it currently shows.
        holder.lin_cycleplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CyclePlanDetailsActivity.class);
                intent.putExtra("CyclePlanId", cyclePlanId);
                // These extra keys are the same ones ProductGroupAdapter sends when both of its
                // ids are set. Unlike that path, this one adds no ProductCategoryId.
                intent.putExtra("QuaterPlanId", quaterCyclePlan.getId());
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return quaterCyclePlans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_cycleplan_name;
        LinearLayout lin_cycleplan;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_cycleplan_name = itemView.findViewById(R.id.tv_cycleplan_name);
            lin_cycleplan = itemView.findViewById(R.id.lin_cycleplan);
        }
    }
}
