/*
 * Lists the targeted doctors for a product. Each row shows the target-doctor text and the
 * positioning text of one PbPrList item. The rows are display-only: no click handling is set, and
 * the stored context is not read anywhere in this class.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.products.PbPrList;

import java.util.List;

public class TargetedDoctorAdapter extends RecyclerView.Adapter<TargetedDoctorAdapter.MyViewHolder> {

    private List<PbPrList> targetedDoctors;
    private Context context;

    public TargetedDoctorAdapter(List<PbPrList> targetedDoctors, Context context) {
        this.targetedDoctors = targetedDoctors;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.targeted_doctor_view_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final PbPrList targetedDoctor = targetedDoctors.get(position);
        // Both text views are set on every bind, so a recycled row never keeps the previous item's
        // text.
        holder.tv_doctor.setText(targetedDoctor.getTargetDoctors());
        holder.tv_positioning.setText(targetedDoctor.getPositioning());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size. The list is held by reference, so the
        // caller must notify the adapter after changing it.
        return targetedDoctors.size();
    }

    /**
     * Caches the two text views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_doctor, tv_positioning;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_doctor = itemView.findViewById(R.id.tv_doctor);
            tv_positioning = itemView.findViewById(R.id.tv_positioning);
        }
    }
}
