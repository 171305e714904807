/*
 * Shows indirect competitors as rows of brand name and company name, with no click handling. Each
 * bind looks up one IndirectCompetitor by position and copies its two fields into the row's
 * TextViews.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.products.IndirectCompetitor;

import java.util.List;

public class IndirectCompetitorAdapter  extends RecyclerView.Adapter<IndirectCompetitorAdapter.MyViewHolder> {

    /**
     * Held by reference, so row count and contents follow the caller's list once it notifies the
     * adapter.
     */
    private List<IndirectCompetitor> indirectCompetitors;
    private Context context;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_brand_name,tv_company_name;

        public MyViewHolder(View view) {
            super(view);
            tv_brand_name=view.findViewById(R.id.tv_brand_name);
            tv_company_name=view.findViewById(R.id.tv_company_name);

        }
    }


    public IndirectCompetitorAdapter(List<IndirectCompetitor> indirectCompetitors, Context context) {
        this.indirectCompetitors = indirectCompetitors;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.indirect_competitor_view_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final IndirectCompetitor indirectCompetitor=indirectCompetitors.get(position);
        // Both TextViews are reset on each bind so a recycled row shows only the current
        // competitor.
        holder.tv_brand_name.setText(indirectCompetitor.getBrandName());
        holder.tv_company_name.setText(indirectCompetitor.getCompanyName());

    }




    @Override
    public int getItemCount() {
        // Zero rows for an empty list; a null list would throw.
        return indirectCompetitors.size();
    }
}
