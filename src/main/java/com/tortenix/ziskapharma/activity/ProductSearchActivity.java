/*
 * Searches products by a name typed into a text field and lists the matches in a vertical
 * RecyclerView. Tapping the search icon checks the trimmed term and hides both the result list and
 * the no-data panel. getProductList then sends the term, and its Retrofit callback shows the list
 * or the no-data panel depending on the reply. Both panels start hidden, so only the search field
 * appears until a search completes. The shared progress dialog is created for each search by
 * showLoader and dismissed by the callbacks or by onDestroy.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.adapter.ProductAdapter;
import com.tortenix.ziskapharma.models.Product;
import com.tortenix.ziskapharma.models.products.ProductListResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductSearchActivity extends AppCompatActivity {


    Toolbar toolbar;
    TextView txttoolbar;
    BaseApiService mApiService;
    ProgressDialog progressDialog;

    /**
     * lin_listview wraps the result list and lin_no_data_view is the panel shown when no match
     * comes back. Each reply branch makes at most one of them visible.
     */
    LinearLayout lin_listview, lin_no_data_view;
    EditText edt_search_term;
    TextView tv_search;

    ImageView iv_search;
    RecyclerView recyclerView;
    ArrayList<Product> products;
    ProductAdapter productAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_product_search);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        mApiService = UtilsApi.getOthersAPIService();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Search Panel");

        edt_search_term = (EditText) findViewById(R.id.edt_search_term);
        tv_search = (TextView) findViewById(R.id.tv_search);
        lin_listview = (LinearLayout) findViewById(R.id.lin_listview);
        lin_no_data_view = (LinearLayout) findViewById(R.id.lin_no_data_view);

        iv_search = (ImageView) findViewById(R.id.iv_search);
        // Both start hidden, and only a search reply makes one of them visible.
        lin_no_data_view.setVisibility(View.GONE);
        lin_listview.setVisibility(View.GONE);

        recyclerView = findViewById(R.id.recyclerViewProduct);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        initListenerContents();
    }

    private void initListenerContents() {
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The length counts the trimmed text, the term that getProductList sends.
                if (edt_search_term.getText().toString().trim().length() == 0){
                    Snackbar.make(findViewById(android.R.id.content), "Enter Search Product Name", Snackbar.LENGTH_LONG).show();
                }else if (edt_search_term.getText().toString().trim().length() <= 2){
                    Snackbar.make(findViewById(android.R.id.content), "Write at least three character", Snackbar.LENGTH_LONG).show();
                } else {
                    // Hiding both panels first clears the previous search's result while the new
                    // request runs.
                    lin_no_data_view.setVisibility(View.GONE);
                    lin_listview.setVisibility(View.GONE);
                    getProductList();
                }
            }
        });
    }

    /**
     * Sends the trimmed term, the same text the length checks measured, and sets the panels from
     * the reply.
     */
    private void getProductList() {
        String productName = edt_search_term.getText().toString().trim();
        products = new ArrayList<>();
        products.clear();
        showLoader("Loading...\n", "Please Wait..");
        Call<ProductListResponse> call = mApiService.getSearchProductList(productName);
        call.enqueue(new Callback<ProductListResponse>() {
            @Override
            public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {
                if (response.isSuccessful()){
                    ProductListResponse productListResponse = response.body();
                    // A non-null body with status "true", in any letter case, counts as an answer.
                    // Any other status is shown as no matches.
                    if (productListResponse != null && productListResponse.getStatus().equalsIgnoreCase("true")){
                        progressDialog.dismiss();
                        Log.e("MedicineGroupListResp",""+productListResponse.toString());
                        products = productListResponse.getResult();
                        // An empty result shows the no-data panel instead of an empty list, and a
                        // non-empty one gets a new adapter on each search.
                        if (products.size() > 0){
                            lin_listview.setVisibility(View.VISIBLE);
                            productAdapter = new ProductAdapter(products, ProductSearchActivity.this);
                            recyclerView.setAdapter(productAdapter);
                        } else {
                            lin_no_data_view.setVisibility(View.VISIBLE);
                        }
                    } else {
                        lin_no_data_view.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                } else {
                    // After a non-2xx reply, and after a transport failure in onFailure, neither
                    // panel is shown, so the screen stays blank below the search field. Only this
                    // branch shows a toast.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ProductListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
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
     * Each search makes a new non-cancelable dialog and stores it in the field that the callbacks
     * dismiss.
     */
    private void showLoader(String title, String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog left open if the activity goes away while a search is pending.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
