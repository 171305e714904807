/*
 * Fetches one product's article from the API service when the screen is created and fills the
 * layout from the reply. The literature HTML goes into a WebView, the name into a text view, the
 * image through Glide, and the PDF list into a RecyclerView adapter. onCreate must bind every view
 * before getProductArticle runs, because the callback writes to those views on the main thread.
 * showLoader stores the dialog that each response branch, onFailure and onDestroy later dismiss.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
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
import com.tortenix.ziskapharma.adapter.ArticleListAdapter;
import com.tortenix.ziskapharma.models.products.ArticlePdf;
import com.tortenix.ziskapharma.models.products.ProductArticleResponse;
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
 * Shows the e-article of one product ("ProductId" extra): name, image, article text and its PDFs.
 */
public class EArticleActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    WebView webView;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    ImageView iv_product_image;
    TextView tv_product_name;
    ArrayList<ArticlePdf> articlePdfArrayList;
    ArticleListAdapter articleListAdapter;
    /**
     * getStringExtra in onCreate replaces this empty default, and it returns null when the intent
     * lacks the extra.
     */
    String productId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_e_article);

        mApiService = UtilsApi.getOthersAPIService();
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // A blank title hides the default activity label; the visible title is shown in
        // txttoolbar.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_e_article));

        productId = getIntent().getStringExtra("ProductId");

        tv_product_name = findViewById(R.id.tv_product_name);
        iv_product_image = findViewById(R.id.iv_product_image);
        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.simpleWebView);
        recyclerView = findViewById(R.id.recyclerViewProductArticle);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Runs last, after all views are bound, because its reply writes into them.
        getProductArticle();
    }

    private void getProductArticle() {
        // Starts as an empty list and is replaced by the server's list once a successful reply
        // arrives.
        articlePdfArrayList = new ArrayList<>();
        // Blocks the screen with a non-cancelable dialog until one of the callback branches
        // dismisses it.
        showLoader("Loading...\n", "Please Wait..");
        mApiService.getProductArticle(productId).enqueue(new Callback<ProductArticleResponse>() {
            @Override
            public void onResponse(Call<ProductArticleResponse> call, Response<ProductArticleResponse> response) {
                if (response.isSuccessful()) {
                    ProductArticleResponse productArticleResponse = response.body();
                    // Only a non-null body whose status reads "true", in any case, fills the
                    // screen. Any other 2xx reply just closes the dialog and leaves the views
                    // empty.
                    if (productArticleResponse != null && productArticleResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        Log.e("ProductArticleResponse", "" + productArticleResponse.toString());

                        String html = productArticleResponse.getResult().getBasic().getLiteratureText();
                        webView.getSettings().setJavaScriptEnabled(true);
                        // The HTML string is rendered directly with no base URL, declared as UTF-8
                        // text/html.
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                        webView.setVerticalScrollBarEnabled(false);
                        webView.setLongClickable(false);

                        tv_product_name.setText(productArticleResponse.getResult().getBasic().getProductName());
                        loadImage(productArticleResponse.getResult().getBasic().getProductImage());

                        // A new adapter is created for each reply, from the server's list, with
                        // this activity as context.
                        articlePdfArrayList = productArticleResponse.getResult().getPdfList();
                        articleListAdapter = new ArticleListAdapter(articlePdfArrayList, EArticleActivity.this);
                        recyclerView.setAdapter(articleListAdapter);
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    // Only a non-2xx HTTP reply shows this toast; a 2xx reply with a failed status
                    // shows nothing.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ProductArticleResponse> call, Throwable t) {
                // Network and conversion errors are only logged, and the screen stays empty.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    private void loadImage(String imageName) {
        // Loads only when the name, passed through optStringNullCheckValue, is not empty;
        // otherwise the image view is left untouched.
        if (!CommonFunctions.optStringNullCheckValue(imageName).equalsIgnoreCase("")) {
            // The reply carries only a file name, so it is appended to the product image base URL.
            String imageUrl = UtilsApi.BASE_URL_PRODUCT_IMAGE + imageName;
            Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Both listeners only hide the progress bar and return false, so Glide still
                    // applies its own handling to the target on failure and on success.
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
        // The Up arrow finishes this screen with the slide animation; other items fall through to
        // the default handling.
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
        // Each call creates a new dialog and overwrites the field, so only the latest dialog can
        // be dismissed through it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + message);
        // Not cancelable, so Back cannot close it while the request is pending.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the window if the activity is destroyed
        // while a request is still open.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
