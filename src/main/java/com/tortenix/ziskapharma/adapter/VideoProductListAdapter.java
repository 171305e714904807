/*
 * Shows products that have videos as expandable rows. Each row loads the product image and holds a
 * nested vertical list of that product's videos, built by ChildVideoListAdapter. Tapping the
 * product header shows or hides the nested list and swaps the arrow icon. The adapter passes
 * itself to each child adapter as the OnItemClick2 callback, so the child can call onClick2.
 * onClick2 forwards non-empty data to getResponseData when the context is a VideoActivity.
 */
package com.tortenix.ziskapharma.adapter;

import android.content.Context;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.activity.VideoActivity;
import com.tortenix.ziskapharma.models.video.VideoData;
import com.tortenix.ziskapharma.models.video.VideoList;
import com.tortenix.ziskapharma.utilities.OnItemClick2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing OnItemClick2 is what lets this adapter be handed to each child list as that list's
 * callback.
 */
public class VideoProductListAdapter extends RecyclerView.Adapter<VideoProductListAdapter.MyViewHolder> implements OnItemClick2 {
    List<VideoData> videoDataList;
    Context context;
    OnItemClick1 onItemClick1;

    public VideoProductListAdapter(List<VideoData> videoDataList, Context context) {
        this.videoDataList = videoDataList;
        this.context = context;
        this.onItemClick1 = onItemClick1;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_video_parent_view_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final VideoData videoData = videoDataList.get(position);
        // The product image URL is a fixed base path plus getProductImage. A failed load falls
        // back to the no_product_pic drawable.
        String imageUrl = "http://media.example/uploads/products/" + videoData.getProductImage();

        Glide.with(context)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The spinner is hidden on failure too. Returning false lets Glide go on
                        // to the error drawable.
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the drawable into iv_product_pic
                        // itself.
                        holder.progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .error(R.drawable.no_product_pic)
                .into(holder.iv_product_pic);

        // A new layout manager and child adapter are created on every bind. The nested list
        // therefore always matches the bound product, but it is rebuilt each time the row scrolls
        // back into view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.recyclerView.setLayoutManager(layoutManager);
        // Declaring a fixed size tells RecyclerView that changes to the child adapter's content do
        // not resize this nested view.
        holder.recyclerView.setHasFixedSize(true);
        ArrayList<VideoList> videoLists = new ArrayList<>();
        videoLists.clear();

        // The child adapter receives the list returned by getVideoList. That list must be
        // non-null, because toString is called on it in the log line below.
        videoLists = videoData.getVideoList();
        Log.e("VideoList> ", videoLists.toString());
        // Passing this adapter as the callback makes every child list report back to onClick2
        // here.
        ChildVideoListAdapter childVideoListAdapter = new ChildVideoListAdapter(videoLists, context, VideoProductListAdapter.this);
        holder.recyclerView.setAdapter(childVideoListAdapter);

        holder.lin_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded state lives only in the view's visibility, and bind does not reset
                // it. A reused row therefore starts in whatever state it was last left.
                if (holder.lin_child_list.getVisibility() != View.VISIBLE) {
                    holder.lin_child_list.setVisibility(View.VISIBLE);
                    // The arrow points up while the child list is open and down while it is
                    // closed.
                    Drawable drawable = v.getContext().getResources().getDrawable(R.drawable.up_arrow_icon);
                    holder.iv_image_control.setImageDrawable(drawable);
                } else {
                    holder.lin_child_list.setVisibility(View.GONE);
                    Drawable drawable = v.getContext().getResources().getDrawable(R.drawable.down_arrow_icon);
                    holder.iv_image_control.setImageDrawable(drawable);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoDataList.size();
    }

    @Override
    public void onClick2(String data) {
        Log.e("FirstData ", data);
        // Empty data is ignored, and data must not be null. Any other value reaches the activity
        // only when the context given to the constructor is a VideoActivity; otherwise nothing
        // happens.
        if (!data.equalsIgnoreCase(""))
            if (context instanceof VideoActivity){
                ((VideoActivity)context).getResponseData(data);
            }
    }

    /**
     * Caches the header, the child container, the images, the spinner and the nested RecyclerView
     * once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout lin_product, lin_child_list;
        ImageView iv_product_pic, iv_image_control;
        ProgressBar progress;
        RecyclerView recyclerView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            lin_product = itemView.findViewById(R.id.lin_product);
            lin_child_list = itemView.findViewById(R.id.lin_child_list);
            iv_product_pic = itemView.findViewById(R.id.iv_product_pic);
            iv_image_control = itemView.findViewById(R.id.iv_image_control);
            progress = itemView.findViewById(R.id.progress);
            recyclerView = itemView.findViewById(R.id.child_recyclerview);
        }
    }

    /**
     * Declares a single-method callback that takes a String, matching the type of the onItemClick1
     * field.
     */
    public interface OnItemClick1 {
        void onClick1(String data);
    }
}
