/*
 * Binds a list of product groups to rows that show the group name and a category image loaded with
 * Glide, and sends each tap to one of two screens. The two plan ids given to the constructor
 * choose the screen. When both are non-empty, a tap opens the cycle plan details for that group
 * inside the plan. Otherwise the tap opens the product list for the group. The adapter keeps the
 * list by reference and reads it on every bind, so the caller must notify the adapter after
 * changing the list.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.activity.CyclePlanDetailsActivity;
import com.tortenix.ziskapharma.activity.ProductActivity;
import com.tortenix.ziskapharma.models.ProductGroup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class ProductGroupAdapter extends RecyclerView.Adapter<ProductGroupAdapter.MyViewHolder> {

    private Context context;
    private List<ProductGroup> productGroups;
    /**
     * Both ids are compared with the empty string on every click, so neither may be null. Passing
     * an empty string for either one selects the product-list path.
     */
    private String cyclePlanId, quaterPlanId;

    public ProductGroupAdapter(List<ProductGroup> productGroups, Context context, String cyclePlanId, String quaterPlanId) {
        this.productGroups = productGroups;
        this.context = context;
        this.cyclePlanId = cyclePlanId;
        this.quaterPlanId = quaterPlanId;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_product_group_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final ProductGroup productGroup = productGroups.get(position);

        Log.e("Group ", productGroup.toString());

        holder.tv_group_name.setText(productGroup.getGroupName());

        // A new listener is set on every bind and captures this position's group. A recycled row
        // therefore always opens the group it currently shows.
        holder.lin_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with cycle id "5" and quarter id "2", the tap opens
                // CyclePlanDetailsActivity with ProductCategoryId set to this group's id. If
                // either id is "", the else branch runs and passes only the group id and name.
                if (!cyclePlanId.equalsIgnoreCase("") && !quaterPlanId.equalsIgnoreCase("")) {
                    Intent intent = new Intent(context, CyclePlanDetailsActivity.class);
                    intent.putExtra("CyclePlanId", cyclePlanId);
                    intent.putExtra("QuaterPlanId", quaterPlanId);
                    intent.putExtra("ProductCategoryId", productGroup.getId());
                    v.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ProductActivity.class);
                    intent.putExtra("productGroupId", productGroup.getId());
                    intent.putExtra("productGroupName", productGroup.getGroupName());
                    v.getContext().startActivity(intent);
                }
            }
        });

        // The image URL is a fixed base path followed by the group's image file name, so the row's
        // picture depends only on getCategoryImage.
        String imageUrl = "http://media.example/uploads/category/" + productGroup.getCategoryImage();
        Glide.with(context)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The spinner is hidden on failure as well, so it does not keep spinning.
                        // Returning false lets Glide go on and show the error drawable.
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves it to Glide to put the loaded drawable into
                        // iv_group_pic.
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .error(R.drawable.product_group_pic)
                .into(holder.iv_group_pic);
    }

    @Override
    public int getItemCount() {
        return productGroups.size();
    }

    /**
     * Looks up the row's views once per inflated row so that each bind only sets data on them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_group_name;
        ImageView iv_group_pic;
        LinearLayout lin_group;
        ProgressBar progressBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_group_name = itemView.findViewById(R.id.tv_group_name);
            iv_group_pic = itemView.findViewById(R.id.iv_group_pic);
            lin_group = itemView.findViewById(R.id.lin_group);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }
}
