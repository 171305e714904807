/*
 * Shows one image with Glide from an address that is used exactly as the caller sends it, with no
 * base URL added. A progress bar stays visible while Glide works. The request listener hides it
 * whether the load succeeds or fails. The up arrow closes the screen with a slide animation.
 */
package com.tortenix.ziskapharma.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Shows the image whose full address arrives in the "ImageUrl" extra.
 */
public class ViewImageActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    ImageView iv_view_image;
    ProgressBar progressBar;
    /**
     * Overwritten in onCreate by the "ImageUrl" extra, which is null if the caller did not set it.
     */
    String imageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_view_image);

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_view_image));

        imageUrl = getIntent().getStringExtra("ImageUrl");
        iv_view_image = findViewById(R.id.iv_view_image);
        progressBar = findViewById(R.id.progress);

        // Glide.with(this) ties the request to this activity's lifecycle, so the load is cleared
        // when the activity is destroyed.
        Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false keeps Glide's default handling of the failure; the listener only
                // hides the spinner.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                // Returning false lets Glide set the drawable on iv_view_image as usual.
                return false;
            }
        }).into(iv_view_image);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen with a slide animation; other items go to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
