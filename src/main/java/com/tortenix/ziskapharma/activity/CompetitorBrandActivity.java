/*
 * Shows a product's competitor brands. onCreate reads the ProductId extra, sets up the toolbar and
 * two vertical lists, then calls getProductCompetitor, which shows a blocking dialog and asks the
 * API service for that product's competitors. When the response body reports status "true", the
 * callback fills the group and product name labels, hands the image file name to loadImage, and
 * attaches new adapters for the direct and indirect competitor lists. progressDialog is shared by
 * showLoader, the callback paths and onDestroy. progressBar is hidden either by Glide's listener
 * or by the error paths.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.tortenix.ziskapharma.adapter.DirectCompetitorAdapter;
import com.tortenix.ziskapharma.adapter.IndirectCompetitorAdapter;
import com.tortenix.ziskapharma.models.products.DirectCompetitor;
import com.tortenix.ziskapharma.models.products.IndirectCompetitor;
import com.tortenix.ziskapharma.models.products.ProductCompetitorResponse;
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
 * Screen state lives in fields so the asynchronous Retrofit callback and the Glide listener can
 * still reach the views after onCreate returns.
 */
public class CompetitorBrandActivity extends AppCompatActivity {
    BaseApiService mApiService;
    ProgressDialog progressDialog;

    //ProductCompetitor
    TextView tv_product_name,tv_product_science,tv_group_name;
    DirectCompetitorAdapter directCompetitorAdapter;
    RecyclerView recyclerViewDirectCompetitor;
    IndirectCompetitorAdapter indirectCompetitorAdapter;
    RecyclerView recyclerViewIndirectCompetitor;
    /**
     * Image spinner that stays visible until Glide reports success or failure, or until an error
     * path in the request callback hides it.
     */
    ProgressBar progressBar;

    /**
     * Both lists start empty in getProductCompetitor and are then replaced by the lists from the
     * response rather than filled in place.
     */
    ArrayList<DirectCompetitor> directCompetitors;
    ArrayList<IndirectCompetitor> indirectCompetitors;

    /**
     * Sent unchanged as the request argument; getStringExtra returns null when the launching
     * Intent has no ProductId extra, and that null replaces this empty default.
     */
    String productId = "";

    ImageView iv_product_image;

    Toolbar toolbar;
    TextView txttoolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_competitor_brand);
        mApiService = UtilsApi.getOthersAPIService();


        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_competitor_brand));

        Intent intent = getIntent();
        productId = intent.getStringExtra("ProductId");

        tv_product_science=findViewById(R.id.tv_product_science);
        tv_product_name=findViewById(R.id.tv_product_name);
        tv_group_name=findViewById(R.id.tv_group_name);
        iv_product_image=findViewById(R.id.iv_product_image);
        progressBar=findViewById(R.id.progress);

        recyclerViewDirectCompetitor=findViewById(R.id.recyclerViewDirectCompetitors);
        // setHasFixedSize tells RecyclerView that adapter content changes do not change the list
        // view's own size, so it can skip a full relayout.
        recyclerViewDirectCompetitor.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recyclerViewDirectCompetitor.setLayoutManager(layoutManager);

        recyclerViewIndirectCompetitor=findViewById(R.id.recyclerViewIndirectCompetitors);
        recyclerViewIndirectCompetitor.setHasFixedSize(true);
        // Each RecyclerView needs its own LayoutManager, because one instance cannot be attached
        // to two lists at once.
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        recyclerViewIndirectCompetitor.setLayoutManager(layoutManager1);

        // Runs last so productId and the list views are set before the callback can use them.
        getProductCompetitor();
    }

    /**
     * The loader is shown before the request is enqueued, so progressDialog is non-null by the
     * time any callback calls dismiss on it.
     */
    private void getProductCompetitor() {
        directCompetitors=new ArrayList<>();
        indirectCompetitors=new ArrayList<>();
        directCompetitors.clear();
        indirectCompetitors.clear();

        showLoader("Loading...\n", "Please Wait..");

        // enqueue runs the request off the main thread; on Android, Retrofit delivers onResponse
        // and onFailure back on the main thread, so they can update views directly.
        mApiService.getProductCompetitor(productId).enqueue(new Callback<ProductCompetitorResponse>() {
            @Override
            public void onResponse(Call<ProductCompetitorResponse> call, Response<ProductCompetitorResponse> response) {
                if (response.isSuccessful()) {

                    ProductCompetitorResponse info = response.body();

                    // equalsIgnoreCase accepts "true" in any letter case; a null body or any other
                    // status, such as "false", takes the else branch, which closes the loaders and
                    // shows no message.
                    if (info != null && info.getStatus().equalsIgnoreCase("true")) {

                        progressDialog.dismiss();
                        Log.e("ProductUspResponse", "" + info.toString());

                        tv_group_name.setText(info.getResult().getInfo().getGroupName());
                        tv_product_name.setText(info.getResult().getInfo().getProductName());

                        // The image spinner is hidden from inside loadImage once Glide finishes,
                        // not here.
                        loadImage(info.getResult().getInfo().getProductImage());

                        // The response lists replace the empty ones, and each completed request
                        // builds new adapters rather than updating existing ones.
                        directCompetitors=info.getResult().getDirectCompetitor();
                        indirectCompetitors=info.getResult().getIndirectCompetitor();


                        directCompetitorAdapter = new DirectCompetitorAdapter(directCompetitors, CompetitorBrandActivity.this);
                        recyclerViewDirectCompetitor.setAdapter(directCompetitorAdapter);

                        indirectCompetitorAdapter = new IndirectCompetitorAdapter(indirectCompetitors, CompetitorBrandActivity.this);
                        recyclerViewIndirectCompetitor.setAdapter(indirectCompetitorAdapter);

                    } else {
                        // Without a usable result no image load starts to hide the spinner, so it
                        // is hidden here.
                        progressDialog.dismiss();
                        progressBar.setVisibility(View.GONE);
                    }

                } else {
                    // Non-2xx HTTP status: show a toast, then close both loaders.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ProductCompetitorResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Skips the load when optStringNullCheckValue gives an empty string for the name, so no
     * request is built from a missing file name.
     */
    private void loadImage(String productImage) {
        if (!CommonFunctions.optStringNullCheckValue(productImage).equalsIgnoreCase("")) {
            // The file name is appended to a fixed uploads path; for example, "abc.png" becomes
            // that path followed by "abc.png".
            String url = "http://app.example/uploads/products/"+productImage;
            Glide.with(this).load(url)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from either listener method lets Glide continue its
                        // normal handling: setting the error drawable on failure, or the image on
                        // success.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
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

    /**
     * The toolbar's up arrow arrives as android.R.id.home because onCreate calls
     * setDisplayHomeAsUpEnabled(true).
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            // Called right after finish so the custom slide animation replaces the default exit
            // transition.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a new dialog on every call and stores it in progressDialog; setCancelable(false)
     * stops back presses and outside taps from closing it, so only code can dismiss it.
     */
    private void showLoader(String title, String content) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + content);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Dismissing here keeps a dialog that is still showing from leaking along with the activity's
     * window.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
