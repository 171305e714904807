/*
 * Shows products as rows with a name and a Glide-loaded picture, and opens ProductDetailsActivity
 * for the tapped product. onBindViewHolder sets the name, attaches a click listener carrying the
 * product's id and name, then starts the image load whose listener hides the row's ProgressBar
 * when loading finishes either way. The caller's list is used in place, so getItemCount and binds
 * always reflect its current contents.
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
import com.tortenix.ziskapharma.activity.ProductDetailsActivity;
import com.tortenix.ziskapharma.models.Product;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyProductViewHolder> {

    /**
     * The caller's list by reference; the owner must notify the adapter after changing it.
     */
    private List<Product> products;
    private Context context;

    class MyProductViewHolder extends RecyclerView.ViewHolder {
        TextView tv_product_name;
        ImageView iv_product_pic;
        LinearLayout lin_product;
        ProgressBar progressBar;


        public MyProductViewHolder(View view) {
            super(view);
            tv_product_name=view.findViewById(R.id.tv_product_name);
            iv_product_pic=view.findViewById(R.id.iv_product_pic);
            lin_product=view.findViewById(R.id.lin_product);
            // Shown from inflation until the image listener for this row hides it.
            progressBar = (ProgressBar)view.findViewById(R.id.progress);

        }
    }


    public ProductAdapter(List<Product> products, Context context) {
        this.products = products;
        this.context = context;
    }

    @Override
    public MyProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_product_row, parent, false);

        return new MyProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyProductViewHolder holder, int position) {
        // Final so both anonymous listeners capture this row's product.
        final Product product=products.get(position);
        holder.tv_product_name.setText(product.getProductName());


        // Replaced on every bind, so a recycled row opens its current product.
        holder.lin_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, ProductDetailsActivity.class);
                // "ProductId" and "ProductName" are the lookup keys on the receiving side; the
                // id's extra type follows getId's return type.
                intent.putExtra("ProductId",product.getId());
                intent.putExtra("ProductName",product.getProductName());
                view.getContext().startActivity(intent);
            }
        });

        // The picture comes from the products upload folder, keyed by getProductImage; a null name
        // is appended as the text "null".
        String ProductUrl = "http://files.example/uploads/products/" + product.getProductImage();


        // Glide.with(context) ties the request to the stored context's lifecycle, and into() on
        // the same ImageView drops a pending request from the row's previous product.
        Glide.with(context)
                .load(ProductUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide go on to show the error drawable; the
                        // listener only hides the spinner.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded image into the view as usual.
                        return false;
                    }
                })
                .error(R.drawable.no_product_pic)
                .into(holder.iv_product_pic);

    }




    @Override
    public int getItemCount() {
        // Zero rows for an empty list; a null list would throw.
        return products.size();
    }
}
