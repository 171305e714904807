/*
 * Requests one product's FAQ from the API service when the screen is created. The reply fills a
 * text view with the product name, loads the image through Glide and passes the FAQ list to a
 * RecyclerView adapter. All views are looked up in onCreate before getProductFaq runs, because the
 * callback, delivered on the main thread, writes into them. The progressDialog field is shared:
 * showLoader sets it, and the callback branches, onFailure and onDestroy dismiss it.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.products.FaqData;
import com.tortenix.ziskapharma.models.products.FaqListAdapter;
import com.tortenix.ziskapharma.models.products.ProductFaqResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the FAQ of one product ("ProductId" extra): name, image and its questions.
 */
public class FaqActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    ImageView iv_product_image;
    TextView tv_product_name;
    ArrayList<FaqData> faqDataArrayList;
    FaqListAdapter faqListAdapter;
    /**
     * Replaced in onCreate by the "ProductId" extra, which is null when the intent does not carry
     * it.
     */
    String productId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_faq);

        mApiService = UtilsApi.getOthersAPIService();
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // Left blank so the action bar shows no label; txttoolbar holds the screen title.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_faq));

        productId = getIntent().getStringExtra("ProductId");

        tv_product_name = findViewById(R.id.tv_product_name);
        iv_product_image = findViewById(R.id.iv_product_image);
        progressBar = findViewById(R.id.progress);
        recyclerView = findViewById(R.id.recyclerViewFaq);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Called after every view lookup, since its reply fills those views.
        getProductFaq();
    }

    private void getProductFaq() {
        // Starts empty; a successful reply swaps in the server's list.
        faqDataArrayList = new ArrayList<>();
        // The non-cancelable dialog stays up until a callback branch closes it.
        showLoader("Loading...\n", "Please Wait..");
        mApiService.getProductFaq(productId).enqueue(new Callback<ProductFaqResponse>() {
            @Override
            public void onResponse(Call<ProductFaqResponse> call, Response<ProductFaqResponse> response) {
                if (response.isSuccessful()) {
                    ProductFaqResponse productFaqResponse = response.body();
                    // The body must be non-null and its status must equal "true", ignoring case.
                    // Any other 2xx reply only closes the dialog and leaves the views blank.
                    if (productFaqResponse != null && productFaqResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        Log.e("ProductFaqResponse", "" + productFaqResponse.toString());

                        tv_product_name.setText(productFaqResponse.getResult().getInfo().getProductName());
                        loadImage(productFaqResponse.getResult().getInfo().getProductImage());

                        // A fresh adapter is built from each reply's list rather than refreshing
                        // an existing one.
                        faqDataArrayList = productFaqResponse.getResult().getFaqs();
                        faqListAdapter = new FaqListAdapter(faqDataArrayList, FaqActivity.this);
                        recyclerView.setAdapter(faqListAdapter);
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    // Only non-2xx HTTP codes reach this toast.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ProductFaqResponse> call, Throwable t) {
                // Transport and parsing failures are logged and the dialog is closed; the user
                // sees no message.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    private void loadImage(String imageName) {
        // Skips Glide when the name, after optStringNullCheckValue, equals the empty string,
        // ignoring case.
        if (!CommonFunctions.optStringNullCheckValue(imageName).equalsIgnoreCase("")) {
            // The reply holds only a file name, so the product image base URL is put in front of
            // it.
            String imageUrl = UtilsApi.BASE_URL_PRODUCT_IMAGE + imageName;
            Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Returning false from both listeners leaves Glide's own handling of the
                    // target in place; the listeners only hide the progress bar.
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            }).into(iv_product_image);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow closes the screen with the slide animation; any other item uses the default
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

    private void showLoader(String title, String message) {
        // Each call makes a new dialog and stores it in the field that the callbacks dismiss.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + message);
        // Not cancelable, so the user waits for the reply.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still showing so that it does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
