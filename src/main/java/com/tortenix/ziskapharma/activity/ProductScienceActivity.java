/*
 * Shows one product's science details, looked up by the ProductId extra: name, summary, an HTML
 * science text in a WebView, the product image, a three-column grid of further images and a link
 * to a science PDF. onCreate binds the views and starts getProductScience. Its Retrofit callback
 * fills the views, loads the image through loadImage and stores the PDF file name in
 * uniqueScience. The click listener on lin_unique_science reads that field, so it opens
 * PDFViewerActivity only after a successful response has set it; before that it shows a snackbar.
 * A shared progress dialog field is shown by showLoader and dismissed by the callbacks and again
 * in onDestroy.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.adapter.ProductScienceAdapter;
import com.tortenix.ziskapharma.models.products.ImageList;
import com.tortenix.ziskapharma.models.products.ProductScienceResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductScienceActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    BaseApiService mApiService;
    /**
     * Taken from the ProductId extra in onCreate and sent as the only argument of the science
     * request.
     */
    String productId = "";
    ProgressDialog progressDialog;
    TextView tv_product_science, tv_product_name, tv_group_name, tv_product_science_summary, tv_product_science_details;
    ImageView iv_product_image;
    ProgressBar progressBar;
    WebView webView;
    LinearLayout lin_unique_science;
    /**
     * Holds the science PDF file name from the last successful response, which the click listener
     * appends to a fixed uploads path.
     */
    private String uniqueScience = "";

    ArrayList<ImageList> imageListArrayList;
    RecyclerView recyclerView;
    ProductScienceAdapter productScienceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_product_science);

        mApiService = UtilsApi.getOthersAPIService();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_product_science));

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is missing, which replaces the empty default,
        // and that null is what the request then receives.
        productId = intent.getStringExtra("ProductId");

        tv_product_science = (TextView) findViewById(R.id.tv_product_science);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_group_name = (TextView) findViewById(R.id.tv_group_name);
        tv_product_science_summary = (TextView) findViewById(R.id.tv_product_science_summary);
        tv_product_science_details = (TextView) findViewById(R.id.tv_product_science_details);
        iv_product_image = (ImageView) findViewById(R.id.iv_product_image);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.simpleWebView);
        lin_unique_science = (LinearLayout) findViewById(R.id.lin_unique_science);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerviewProductScience);
        // Three columns per row for the image grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        getProductScience();
        initListenerContents();
    }

    private void initListenerContents() {
        lin_unique_science.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field goes through CommonFunctions.optStringNullCheckValue before a
                // case-insensitive comparison with the empty string. When it matches, no PDF is
                // opened and a snackbar says so.
                if (CommonFunctions.optStringNullCheckValue(uniqueScience).equalsIgnoreCase(""))
                {
                    Snackbar.make(findViewById(android.R.id.content), "Unique Science not uploaded yet!!", Snackbar.LENGTH_LONG).show();
                }else {
                    // The file name is appended to a fixed uploads path to form the address given
                    // to PDFViewerActivity under the PDFURL extra, with an empty Title.
                    String pdfUrl = "http://app.example/uploads/science_pdf/" + uniqueScience;
                    Intent intent = new Intent(ProductScienceActivity.this, PDFViewerActivity.class);
                    intent.putExtra("Title", "");
                    intent.putExtra("PDFURL", pdfUrl);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows the loader, enqueues the request for productId and fills the screen in the callback,
     * which Retrofit runs on the main thread on Android.
     */
    private void getProductScience() {
        imageListArrayList = new ArrayList<>();
        imageListArrayList.clear();
        showLoader("Loading...\n", "Please Wait..");
        Call<ProductScienceResponse> call = mApiService.getProductScience(productId);
        call.enqueue(new Callback<ProductScienceResponse>() {
            @Override
            public void onResponse(Call<ProductScienceResponse> call, Response<ProductScienceResponse> response) {
                if (response.isSuccessful()) {
                    ProductScienceResponse productScienceResponse = response.body();
                    // A non-null body with status "true", in any letter case, is the only case
                    // that fills the views. Any other status just closes the dialog, leaving the
                    // views as the layout sets them and uniqueScience empty.
                    if (productScienceResponse != null && productScienceResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        Log.e("ProductScienceResponse", "" + productScienceResponse.toString());

                        WebSettings settings = webView.getSettings();
                        // JavaScript stays off, so script in the server's HTML does not run in the
                        // WebView.
                        settings.setJavaScriptEnabled(false);

                        // The &#39; entity is replaced by its apostrophe. loadDataWithBaseURL takes
                        // the data as it is, so '#' and '%' in it stay part of the text.
                        webView.loadDataWithBaseURL(null, productScienceResponse.getResult().getBasic().getScienceText().replace("&#39;","'"), "text/html", "UTF-8", null);
                        webView.setVerticalScrollBarEnabled(false);
                        // Consuming the long click and clearing long-clickable keeps a long press
                        // from reaching the WebView's own handling, such as text selection.
                        webView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                return true;
                            }
                        });
                        webView.setLongClickable(false);

                        tv_product_name.setText(productScienceResponse.getResult().getBasic().getProductName());
                        tv_product_science_summary.setText(productScienceResponse.getResult().getBasic().getScienceSummery());
                        // The details TextView gets the same science text as the WebView, without
                        // the apostrophe replacement, and shows it as plain text rather than
                        // rendered HTML.
                        tv_product_science_details.setText(productScienceResponse.getResult().getBasic().getScienceText());
                        // loadImage makes no request when the image name checks as empty.
                        loadImage(productScienceResponse.getResult().getBasic().getProductImage());

                        // Stored for the click listener, which reads this value on a later tap of
                        // lin_unique_science.
                        uniqueScience = productScienceResponse.getResult().getBasic().getScienceFile();

                        imageListArrayList = productScienceResponse.getResult().getImageList();
                        // A new grid adapter is built from the returned image list on each
                        // successful response.
                        productScienceAdapter = new ProductScienceAdapter(imageListArrayList, ProductScienceActivity.this);
                        recyclerView.setAdapter(productScienceAdapter);
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    // A non-2xx reply shows a toast, while onFailure below only logs and closes
                    // the dialog.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ProductScienceResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Loads the product image into iv_product_image from a fixed uploads path plus the given file
     * name, and hides the progress bar whether Glide succeeds or fails. When the name checks as
     * empty, no request is made and the progress bar keeps the visibility the layout gives it.
     */
    private void loadImage(String productImage) {
        if (!CommonFunctions.optStringNullCheckValue(productImage).equalsIgnoreCase("")) {
            String imageUrl = "http://app.example/uploads/products/" + productImage;
            Glide.with(ProductScienceActivity.this)
                    .load(imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its normal handling of the
                            // target, so the listener only adds the progress bar change; the same
                            // holds for the success path below.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(iv_product_image);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the dialog field on each call. The non-cancelable dialog stays up until a callback
     * or onDestroy dismisses it.
     */
    private void showLoader(String title, String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still open if the activity is destroyed before the request
        // returns.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
