/*
 * Shows a product's campaign page from a single getProductCampain request, using the product id
 * from the "ProductId" intent extra. When the reply succeeds with status "true", the HTML text
 * goes into a WebView, the product name and image are shown, and the PDF list is handed to
 * CampainListAdapter in a vertical RecyclerView. A non-cancelable progress dialog covers the
 * request and is dismissed on every callback path. If the screen closes first, onDestroy dismisses
 * it. The toolbar's up arrow finishes the screen with a slide animation.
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
import com.tortenix.ziskapharma.adapter.CampainListAdapter;
import com.tortenix.ziskapharma.models.products.LitPdf;
import com.tortenix.ziskapharma.models.products.ProductCampainResponse;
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

public class CampainActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    WebView webView;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    ImageView iv_product_image;
    TextView tv_product_science,tv_product_name,tv_group_name,tv_display_pdf,tv_display_image;
    /**
     * Replaced by the reply's PDF list on success and handed to the adapter as it is.
     */
    ArrayList<LitPdf> campaignPdfArrayList;
    CampainListAdapter campainListAdapter;
    String productId="";
    String filePath="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_campain);

        mApiService = UtilsApi.getOthersAPIService();
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_campain));

        // If the extra is missing, this is null, and Retrofit then sends the request without a
        // product_id parameter.
        productId = getIntent().getStringExtra("ProductId");

        tv_product_science=(TextView) findViewById(R.id.tv_product_science);
        tv_product_name=(TextView) findViewById(R.id.tv_product_name);
        tv_group_name=(TextView) findViewById(R.id.tv_group_name);
        tv_display_image=(TextView) findViewById(R.id.tv_display_image);
        tv_display_pdf=(TextView) findViewById(R.id.tv_display_pdf);
        iv_product_image=(ImageView) findViewById(R.id.iv_product_image);
        progressBar=(ProgressBar) findViewById(R.id.progress);
        webView=(WebView) findViewById(R.id.simpleWebView);
        recyclerView = findViewById(R.id.recyclerViewProductCampaign);

        // A fixed size tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip re-measuring itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        getProductCampain();

        initListenerContents();

    }



    /**
     * Fetches the campaign data and fills the screen's views from it. Retrofit on Android delivers
     * enqueue callbacks on the main thread, so they can update views directly.
     */
    private void getProductCampain() {
        campaignPdfArrayList = new ArrayList<>();
        campaignPdfArrayList.clear();
        // The user cannot cancel this dialog, so each branch below must dismiss it or the screen
        // stays blocked.
        showLoader("Loading...\n", "Please Wait..");
        mApiService.getProductCampain(productId).enqueue(new Callback<ProductCampainResponse>() {
            @Override
            public void onResponse(Call<ProductCampainResponse> call, Response<ProductCampainResponse> response) {
                if (response.isSuccessful()) {
                    ProductCampainResponse productCampainResponse = response.body();
                    // Status is a string matched to "true" ignoring case; an empty body or any
                    // other status just closes the dialog with no message.
                    if (productCampainResponse != null && productCampainResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        Log.e("ProductCampainResponse", ""+productCampainResponse.toString());

                        String cacheText=productCampainResponse.getResult().getBasic().getLiteratureText();
                        webView.getSettings().setJavaScriptEnabled(true);
                        // With a null base URL the WebView uses about:blank, so relative links or
                        // images in the HTML do not resolve against the server.
                        webView.loadDataWithBaseURL(null, cacheText, "text/html", "UTF-8", null);

                        // this will disable vertical scroll bar
                        webView.setVerticalScrollBarEnabled(false);

                        // Disable the long click option
                        webView.setLongClickable(false);


                        tv_product_name.setText(productCampainResponse.getResult().getBasic().getProductName());
                        loadImage(productCampainResponse.getResult().getBasic().getProductImage());

                        // A new adapter is built for each reply and set on the RecyclerView.
                        campaignPdfArrayList = productCampainResponse.getResult().getPdfList();
                        campainListAdapter = new CampainListAdapter (campaignPdfArrayList, CampainActivity.this);
                        recyclerView.setAdapter(campainListAdapter);

                    } else {
                        progressDialog.dismiss();

                    }
                } else {
                    // Only a non-2xx HTTP reply shows the could-not-retrieve toast.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ProductCampainResponse> call, Throwable t) {
                // Network errors and replies that cannot be converted end here; they are logged
                // and the dialog is closed.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();

            }
        });

    }

    /**
     * Loads the product image from the products folder when
     * CommonFunctions.optStringNullCheckValue gives a non-empty name. The spinner is hidden
     * whether the load succeeds or fails.
     */
    private void loadImage(String imageName){
        if (!CommonFunctions.optStringNullCheckValue(imageName).equalsIgnoreCase("")) {

            String imageUrl = UtilsApi.BASE_URL_PRODUCT_IMAGE + imageName;
            Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide carry on with its normal handling, such as
                    // showing an error drawable or setting the loaded image.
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

    private void initListenerContents(){


    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // android.R.id.home is the up arrow enabled in onCreate.
            case android.R.id.home:
                finish();
                // Called right after finish so the given slide animations replace the default exit
                // transition.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Each call creates a new dialog and stores it in progressDialog, so only the latest one can
     * be dismissed through the field.
     */
    private void showLoader(String title, String message){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title+" "+message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here keeps its window from outliving the activity when the screen
        // closes mid-request.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
