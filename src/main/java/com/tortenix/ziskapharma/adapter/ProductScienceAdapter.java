/*
 * Shows a grid of science images and opens a full-screen view of the image that is tapped. Each
 * bind starts a Glide request built from a fixed base path plus the item's file name. The row's
 * spinner is hidden when that request finishes, whether it succeeds or fails. The bind also sets a
 * click listener that rebuilds the same URL and passes it to ViewImageActivity as the ImageUrl
 * extra, so the grid and the full view load the same address.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.activity.ViewImageActivity;
import com.tortenix.ziskapharma.models.products.ImageList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class ProductScienceAdapter extends RecyclerView.Adapter<ProductScienceAdapter.MyViewHolder> {

    private List<ImageList> imageLists;
    private Context context;

    public ProductScienceAdapter(List<ImageList> imageLists, Context context) {
        this.imageLists = imageLists;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_gridview_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        final ImageList imageList = imageLists.get(position);
        // The URL depends only on getImageFileName, so two items with the same file name show the
        // same picture.
        String imageUrl = "http://media.example/uploads/science_images/" + imageList.getImageFileName();

        Glide.with(context)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Hiding the spinner on failure as well keeps it from spinning forever.
                        // Returning false lets Glide show the error drawable instead.
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable on iv_product_science
                        // itself.
                        holder.progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .error(R.drawable.product_group_pic)
                .into(holder.iv_product_science);

        // The listener is set anew on each bind and captures this position's item, so a recycled
        // cell opens the image it now shows.
        holder.lin_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is rebuilt from the same file name as the bind above, so the viewer
                // receives exactly the address the cell loaded.
                String imageUrl = "http://media.example/uploads/science_images/" + imageList.getImageFileName();
                Log.e("ImageUrl", imageUrl);
                Intent intent = new Intent(context, ViewImageActivity.class);
                intent.putExtra("ImageUrl", imageUrl);
                // The activity is started from the tapped view's context, not from the stored one.
                v.getContext().startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return imageLists.size();
    }

    /**
     * Caches the cell's container, image and spinner once per inflated cell.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lin_imageview;
        ImageView iv_product_science;
        ProgressBar progressBar;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_imageview = itemView.findViewById(R.id.lin_imageview);
            iv_product_science = itemView.findViewById(R.id.iv_product_science);
            progressBar = itemView.findViewById(R.id.progress);
        }
    }
}
