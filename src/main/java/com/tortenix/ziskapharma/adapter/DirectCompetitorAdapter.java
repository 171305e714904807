/*
 * Shows direct competitors as rows of brand name and company name; rows have no click action. Each
 * bind reads one DirectCompetitor by position and writes its two fields into the row's TextViews.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.products.DirectCompetitor;

import java.util.List;

public class DirectCompetitorAdapter extends RecyclerView.Adapter<DirectCompetitorAdapter.MyViewHolder> {

    /**
     * The caller's list, read live by getItemCount and onBindViewHolder; changes need a notify
     * call from its owner.
     */
    private List<DirectCompetitor> directCompetitors;
    private Context context;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_brand_name,tv_company_name;

        public MyViewHolder(View view) {
            super(view);
            tv_brand_name=view.findViewById(R.id.tv_brand_name);
            tv_company_name=view.findViewById(R.id.tv_company_name);

        }
    }


    public DirectCompetitorAdapter(List<DirectCompetitor> directCompetitors, Context context) {
        this.directCompetitors = directCompetitors;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies its layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.direct_competitor_view_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final DirectCompetitor directCompetitor=directCompetitors.get(position);
        // Both fields are written on every bind, so recycled rows never keep old text.
        holder.tv_brand_name.setText(directCompetitor.getBrandName());
        holder.tv_company_name.setText(directCompetitor.getCompanyName());

    }




    @Override
    public int getItemCount() {
        // Zero rows for an empty list; a null list would throw.
        return directCompetitors.size();
    }
}
