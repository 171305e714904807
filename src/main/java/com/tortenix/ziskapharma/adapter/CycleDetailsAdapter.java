/*
 * Displays cycle plan detail entries as rows with a group name and a category image loaded through
 * Glide, plus a spinner that hides once loading ends. Tapping a row opens PDFViewerActivity with a
 * PDF address built from the entry's file name and the entry's title. Each bind does both jobs for
 * one row: it sets text and click listener, then starts the image request whose listener hides
 * that row's ProgressBar on success or failure.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.activity.PDFViewerActivity;
import com.tortenix.ziskapharma.models.cycleplan.CycleDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class CycleDetailsAdapter extends RecyclerView.Adapter<CycleDetailsAdapter.MyViewHolder> {

    /**
     * The caller's list, kept by reference; the owner must notify the adapter after changing it.
     */
    private List<CycleDetails> cycleDetailsList;
    private Context context;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_group_name;
        ImageView iv_group_pic;
        LinearLayout lin_group;
        ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            tv_group_name=view.findViewById(R.id.tv_group_name);
            iv_group_pic=view.findViewById(R.id.iv_group_pic);
            lin_group=view.findViewById(R.id.lin_group);
            // Visible from inflation until the Glide listener for this row's image hides it.
            progressBar = (ProgressBar)view.findViewById(R.id.progress);
        }
    }


    public CycleDetailsAdapter(List<CycleDetails> cycleDetailsList, Context context) {
        this.cycleDetailsList = cycleDetailsList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cycleplan_details_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Final so both the click listener and the image listener can capture this row's entry.
        final CycleDetails cycleDetails=cycleDetailsList.get(position);
        holder.tv_group_name.setText(cycleDetails.getGroupName());

        holder.lin_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The PDF comes from the cycle_plan upload folder, keyed by getFileName.
                String PDFURL="http://files.example/uploads/cycle_plan/"+cycleDetails.getFileName();
                Intent intent=new Intent(context, PDFViewerActivity.class);
                // The viewer title uses getTitle, a different getter from the group name shown in
                // the row.
                intent.putExtra("Title",cycleDetails.getTitle());
                intent.putExtra("PDFURL",PDFURL);
                view.getContext().startActivity(intent);
            }
        });

        // The picture comes from the category upload folder, keyed by getCategoryImage; a null
        // name is appended as the text "null".
        String GroupUrl = "http://files.example/uploads/category/" + cycleDetails.getCategoryImage();


        // Glide.with(context) ties the request to the stored context's lifecycle, and into() on
        // the same ImageView drops any request left from the row's previous item when views are
        // recycled.
        Glide.with(context)
                .load(GroupUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to show the error drawable; this
                        // listener only hides the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide place the loaded image into the view as
                        // usual.
                        return false;
                    }
                })
                .error(R.drawable.product_group_pic)
                .into(holder.iv_group_pic);


    }


    @Override
    public int getItemCount() {
        return cycleDetailsList.size();
    }
}
