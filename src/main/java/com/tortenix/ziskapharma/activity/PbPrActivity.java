/*
 * Shows the PB/PR details of one product. onCreate reads the product id from the launching intent,
 * binds the views and starts one asynchronous request for that id. When the response status is
 * "true", the callback fills the text views and builds filePath from the returned file name.
 * loadImage previews that file, and a tap on the display-image text opens the same path. The
 * product image goes through a separate Glide call whose listener hides the progress bar. A
 * non-cancellable dialog opened before the request is dismissed on every callback outcome, and
 * again in onDestroy.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.adapter.TargetedDoctorAdapter;
import com.tortenix.ziskapharma.models.products.PbPrList;
import com.tortenix.ziskapharma.models.products.ProductPbprResponse;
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

public class PbPrActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar, tv_product_name,tv_group_name,tv_display_image,tv_covered_doctors,tv_prescribe_pb,tv_prescription_pr;
    WebView webview;
    ImageView iv_product_image,iv_pbpr;
    ProgressDialog progressDialog;
    BaseApiService mApiService;
    RecyclerView recyclerView;
    /**
     * Only progressBar is bound, to R.id.progress, and it is hidden solely by the product-image
     * load listener.
     */
    ProgressBar progressBar,progressbar;
    /**
     * Starts as a fresh empty list and is replaced wholesale by the list from a "true" response,
     * which then backs a new adapter.
     */
    ArrayList<PbPrList> prListArrayList;
    TargetedDoctorAdapter targetedDoctorAdapter;

    /**
     * Both start empty. filePath is filled only by a response whose status is "true", so a tap on
     * the display-image text before then does nothing.
     */
    String productId="",filePath="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_pb_pr);
        mApiService = UtilsApi.getOthersAPIService();

        // getStringExtra returns null when the extra is absent, and that value is still passed as
        // the request argument.
        productId=getIntent().getStringExtra("ProductId");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView)findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        // The action bar title is blanked with a space because the heading is shown in txttoolbar
        // instead.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txttoolbar.setText(getResources().getString(R.string.txt_pb_br));

        iv_pbpr = (ImageView)findViewById(R.id.iv_pbpr);
        tv_product_name = (TextView)findViewById(R.id.tv_product_name);
        tv_group_name = (TextView)findViewById(R.id.tv_group_name);
        tv_display_image = (TextView)findViewById(R.id.tv_display_image);
        iv_product_image = (ImageView)findViewById(R.id.iv_product_image);
        progressBar = (ProgressBar)findViewById(R.id.progress);
        tv_covered_doctors = (TextView)findViewById(R.id.tv_covered_doctors);
        tv_prescribe_pb = (TextView)findViewById(R.id.tv_prescribe_pb);
        tv_prescription_pr = (TextView)findViewById(R.id.tv_prescription_pr);
        webview = (WebView)findViewById(R.id.webview);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerViewTargetedDoctor);
        // The list's size does not depend on its adapter contents, so RecyclerView can skip
        // re-measuring itself when items change.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The request runs asynchronously and its result lands in fields. The click handler wired
        // next reads filePath only at tap time, so it sees whatever the callback stored.
        getProductPBRB();

        initListenerContents();

    }

    private void initListenerContents()
    {
        tv_display_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filePath.isEmpty()) return;
                // ACTION_VIEW on the parsed file URL lets the system choose an app to open the
                // file.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(filePath));
                startActivity(intent);
            }
        });
    }

    private void getProductPBRB()
    {
        prListArrayList =new ArrayList<>();
        prListArrayList.clear();

        // The dialog must exist before the call is enqueued, because every callback branch below
        // dismisses progressDialog.
        showLoader("Loading...\n", "Please Wait..");
        mApiService.getProductPBPR(productId)
                .enqueue(new Callback<ProductPbprResponse>() {
                    @Override
                    public void onResponse(Call<ProductPbprResponse> call, Response<ProductPbprResponse> response) {

                        // isSuccessful is true only for HTTP status codes 200 to 299. Any other
                        // code falls to the toast branch below.
                        if (response.isSuccessful()) {

                            ProductPbprResponse mResponse = response.body();

                            // The status comparison ignores case, so "TRUE" also passes. A null
                            // body or any other status only closes the dialog, leaving the views
                            // as laid out and filePath empty.
                            if (mResponse!=null && mResponse.getStatus().equalsIgnoreCase("true"))
                            {
                                progressDialog.dismiss();

                                Log.e("ProductCampainResponse", "" + mResponse.toString());

                                // filePath must be assigned before loadImage, which reads the
                                // field rather than taking a parameter. The result is the fixed
                                // uploads base followed by the returned file name.
                                filePath="http://app-host.example/uploads/target_pb_pr/"+mResponse.getResult().getInfo().getPbPrFile();
                                loadImage();

                                tv_product_name.setText(mResponse.getResult().getInfo().getProductName());
                                loadProductImage(mResponse.getResult().getInfo().getProductImage());

                                tv_covered_doctors.setText(mResponse.getResult().getInfo().getCoveredDoctors());
                                tv_prescribe_pb.setText(mResponse.getResult().getInfo().getPb());
                                tv_prescription_pr.setText(mResponse.getResult().getInfo().getPr());

                                // The adapter is rebuilt around the response's list rather than
                                // updating the earlier empty one.
                                prListArrayList =mResponse.getResult().getPbPrList();
                                targetedDoctorAdapter=new TargetedDoctorAdapter(prListArrayList,PbPrActivity.this);
                                recyclerView.setAdapter(targetedDoctorAdapter);
                            }
                            else {
                                progressDialog.dismiss();
                            }
                        } else {

                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductPbprResponse> call, Throwable t) {
                        // On a transport failure the error is only logged and the dialog closed;
                        // no toast is shown here.
                        Log.e("debug", "onFailure: ERROR > " + t.toString());
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Loads the current filePath into iv_pbpr, centre-cropped to a 200×200 request, showing
     * blank_bg until the image arrives.
     */
    private void loadImage()
    {
        Glide.with(getApplicationContext()).load(filePath)
                .centerCrop()
                .override(200, 200)
                .placeholder(R.drawable.blank_bg)
                .into(iv_pbpr);
    }

    private void loadProductImage(String image)
    {
        // Loading is skipped when the helper reports an empty name. In that case the listener
        // never runs and progressBar stays visible.
        if (!CommonFunctions.optStringNullCheckValue(image).equalsIgnoreCase("")) {

            String PRODUCT_PATH="http://app-host.example/uploads/products/";
            String productImagePath=PRODUCT_PATH+image;

            Glide.with(this)
                    .load(productImagePath)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its default handling of the
                            // target after the progress bar is hidden. The same holds in
                            // onResourceReady below.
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
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes this screen with a slide animation and returns true to mark
        // the item handled. Other items go to the superclass.
        if (id == android.R.id.home)
        {
            finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The title and message are joined with a space. Because the title ends in a newline, the
     * dialog reads "Loading..." on one line and " Please Wait.." on the next.
     */
    private void showLoader(String title, String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title+ " "+ message);
        // The dialog is not cancellable, so it closes only through a callback's dismiss or through
        // onDestroy.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog if the activity is destroyed while the request is still pending. This
        // keeps its window from staying attached to a finished activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
