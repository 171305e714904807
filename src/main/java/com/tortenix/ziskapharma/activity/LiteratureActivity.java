/*
 * Shows a product's literature screen: onCreate binds the toolbar and views, starts an
 * asynchronous fetch for the product ID passed in the launching intent, then wires the media
 * buttons. The Retrofit callback stores the returned basic data in the shared literatureData
 * field. It renders the literature HTML in the WebView, loads the product image and hands the PDF
 * list to a LiteratureListAdapter in the RecyclerView. The image, audio and video buttons read
 * literatureData, so they do nothing until a successful response has stored it. showLoader shows a
 * blocking progress dialog while the request runs, and every callback branch and onDestroy dismiss
 * it.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.adapter.LiteratureListAdapter;
import com.tortenix.ziskapharma.models.products.BasicLitData;
import com.tortenix.ziskapharma.models.products.LitPdf;
import com.tortenix.ziskapharma.models.products.ProductLiteratureResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.barteksc.pdfviewer.PDFView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiteratureActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;

    private PDFView pdf;
    String pdfUrl = "https://www.adobe.com/support/products/enterprise/knowledgecenter/media/c4611_sample_explain.pdf";
    /**
     * productId is replaced in onCreate by the "ProductId" intent extra and is the only argument
     * of the literature request.
     */
    String productId = "", extension;
    TextView tv_product_name, tv_group_name, tv_product_science, tv_listen_audio, tv_play_video, tv_display_image;
    ProgressBar progressBar;
    ProgressDialog progressDialog;
    ImageView iv_product_image;
    WebView webView;
    BaseApiService mApiService;

    RecyclerView recyclerViewLit;
    /**
     * litPdfArrayList starts empty for each request and is then replaced by the list from a
     * successful response.
     */
    ArrayList<LitPdf> litPdfArrayList;
    /**
     * literatureData stays null until a response with status "true" arrives; every click handler
     * checks it before use.
     */
    BasicLitData literatureData;
    LiteratureListAdapter literatureListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_literature);

        mApiService = UtilsApi.getOthersAPIService();

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);

        setSupportActionBar(toolbar);
        // A blank title hides the action bar's own title, so only txttoolbar shows the screen
        // name.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txttoolbar.setText(getResources().getString(R.string.txt_literature));
        productId = getIntent().getStringExtra("ProductId");

        tv_product_science = (TextView) findViewById(R.id.tv_product_science);
        tv_product_name = (TextView) findViewById(R.id.tv_product_name);
        tv_group_name = (TextView) findViewById(R.id.tv_group_name);
        tv_listen_audio = (TextView) findViewById(R.id.tv_listen_audio);
        tv_play_video = (TextView) findViewById(R.id.tv_play_video);
        tv_display_image = (TextView) findViewById(R.id.tv_display_image);
        iv_product_image = (ImageView) findViewById(R.id.iv_product_image);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.simpleWebView);

        recyclerViewLit = (RecyclerView) findViewById(R.id.recyclerViewProductLiterature);
        // setHasFixedSize(true) tells the RecyclerView that adapter content changes do not resize
        // it, so it can skip a full relayout.
        recyclerViewLit.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewLit.setLayoutManager(layoutManager);

        // The request is asynchronous, so the listeners are attached before any response can
        // arrive; the null checks in them cover taps made in that gap.
        getProductLiterature();
        initListenerContents();
    }

    private void initListenerContents() {
        tv_display_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the data has loaded, or after a failed request, is ignored.
                if (literatureData == null) return;
                // The literature file name from the response is appended to a fixed upload path,
                // and ACTION_VIEW lets whatever app handles that link open it.
                String url = "http://media.example/uploads/literature/file/"+literatureData.getLiteratureFile();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        tv_listen_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (literatureData == null) return;
                Intent intent = new Intent(LiteratureActivity.this, AudioActivity.class);
                // The audio value from the response is passed unchanged under the "AudioFile" key,
                // just as the video value goes under "VideoFile" below.
                intent.putExtra("AudioFile", literatureData.getLiteratureAudio());
                startActivity(intent);
            }
        });

        tv_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (literatureData == null) return;
                Intent intent = new Intent(LiteratureActivity.this, VideoPlayerActivity.class);
                intent.putExtra("VideoFile", literatureData.getLiteratureVideo());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a fresh empty PDF list, shows the loader and enqueues the request; results are
     * applied only in onResponse, on the main thread.
     */
    private void getProductLiterature() {
        litPdfArrayList = new ArrayList<>();
        litPdfArrayList.clear();
        showLoader("Loading...\n", "Please Wait..");
        mApiService.getProductLiterature(productId).enqueue(new Callback<ProductLiteratureResponse>() {
            @Override
            public void onResponse(Call<ProductLiteratureResponse> call, Response<ProductLiteratureResponse> response) {
                if (response.isSuccessful()) {
                    ProductLiteratureResponse productLiteratureResponse = response.body();
                    // The status string is compared ignoring case, so "TRUE" also counts as
                    // success; a null body falls through to the else branch.
                    if (productLiteratureResponse != null && productLiteratureResponse.getStatus().equalsIgnoreCase("true")) {

                        progressDialog.dismiss();
                        Log.e("ProductLiteratureRes", "" + productLiteratureResponse.toString());

                        // Storing the basic block here is what enables the three media buttons.
                        literatureData = productLiteratureResponse.getResult().getBasic();
                        String html = productLiteratureResponse.getResult().getBasic().getLiteratureText();

                        webView.getSettings().setJavaScriptEnabled(true);
                        // The HTML string is loaded directly with no base URL, declared as UTF-8
                        // text/html.
                        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                        webView.setVerticalScrollBarEnabled(false);
                        // Returning true consumes every long press, so the WebView's default
                        // long-press handling, such as text selection, does not start.
                        webView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                return true;
                            }
                        });

                        webView.setLongClickable(false);

                        tv_product_name.setText(productLiteratureResponse.getResult().getBasic().getProductName());
                        loadImage(productLiteratureResponse.getResult().getBasic().getProductImage());

                        // The adapter is rebuilt around the new list rather than updating the old
                        // one.
                        litPdfArrayList = productLiteratureResponse.getResult().getPdfList();

                        literatureListAdapter = new LiteratureListAdapter(litPdfArrayList, LiteratureActivity.this);
                        recyclerViewLit.setAdapter(literatureListAdapter);

                    } else {
                        progressDialog.dismiss();
                        // The server's message is shown when a body exists; with a null body the
                        // generic "could not retrieve" string is used instead.
                        String message = productLiteratureResponse != null
                                ? productLiteratureResponse.getMessage()
                                : getResources().getString(R.string.toast_could_not_retrieve_info);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached for HTTP codes outside 200–299.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<ProductLiteratureResponse> call, Throwable t) {
                // Network or conversion errors only log and close the dialog, so the views keep
                // their layout defaults.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Nothing is requested when the helper's normalized value of productImage is empty; otherwise
     * the image name is appended to the products upload path.
     */
    private void loadImage(String productImage) {
        if (!CommonFunctions.optStringNullCheckValue(productImage).equalsIgnoreCase("")) {
            String downloadUrl = "http://media.example/uploads/products/" + productImage;
            Glide.with(this).load(downloadUrl)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide go on with its default
                        // handling, drawing the image or the error into the target; both callbacks
                        // only hide the progress bar.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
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
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow closes the screen, and the slide animation set right after
            // finish applies to this exit.
            case android.R.id.home:{
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showLoader(String title, String message) {
        // Each call creates a new dialog and overwrites the field, so only the most recent one is
        // dismissed later.
        progressDialog = new ProgressDialog(LiteratureActivity.this);
        progressDialog.setMessage(title + " " + message);
        // A non-cancelable dialog cannot be closed with the back button while the request runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-showing dialog from outliving its activity window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
