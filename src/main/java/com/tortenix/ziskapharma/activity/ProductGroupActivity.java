/*
 * Shows the medicine groups fetched from the server in a vertical RecyclerView, and carries the
 * cycle and quarter plan ids it was started with through to the list adapter. onCreate reads those
 * ids, sets up the toolbar and the list, then starts one asynchronous fetch. The Retrofit callback
 * for that fetch builds a ProductGroupAdapter from the result and attaches it. A blocking progress
 * dialog made by showLoader is shared through a field: the callbacks dismiss it, and onDestroy
 * dismisses it again if the activity closes first. The search icon opens ProductSearchActivity,
 * and the toolbar Up button finishes with a slide animation.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.adapter.ProductGroupAdapter;
import com.tortenix.ziskapharma.models.ProductGroup;
import com.tortenix.ziskapharma.models.products.MedicineGroupListResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductGroupActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    BaseApiService mApiService;

    ProgressDialog progressDialog;
    ImageView iv_search;
    RecyclerView recyclerView;
    ArrayList<ProductGroup> productGroups;
    ProductGroupAdapter productGroupAdapter;

    /**
     * Both default to empty but are overwritten in onCreate, where getStringExtra returns null
     * when the launching intent lacks the extra.
     */
    String cyclePlanId = "", quaterPlanId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_product_group);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        mApiService = UtilsApi.getOthersAPIService();

        Intent intent = getIntent();
        cyclePlanId = intent.getStringExtra("CyclePlanId");
        quaterPlanId = intent.getStringExtra("QuaterPlanId");

        setSupportActionBar(toolbar);
        // A blank title hides the action bar's own label, since the visible title goes in
        // txttoolbar.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_product_category));

        iv_search = (ImageView) findViewById(R.id.iv_search);
        recyclerView = findViewById(R.id.recyclerViewProductGroup);
        // Fixed size lets the RecyclerView skip measuring itself again when the adapter's content
        // changes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        getProductGroupList();
        initListenerContents();
    }

    private void initListenerContents() {
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen is started with no extras, so the plan ids are not passed on
                // to it.
                Intent intent = new Intent(ProductGroupActivity.this, ProductSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the loader, enqueues the group list request and fills the list from its callback.
     * Retrofit runs the callbacks on the main thread on Android, so they can touch views directly.
     */
    private void getProductGroupList() {
        productGroups = new ArrayList<>();
        productGroups.clear();
        showLoader("Loading...\n", "Please Wait..");
        Call<MedicineGroupListResponse> call = mApiService.getMedicineGroupList();
        call.enqueue(new Callback<MedicineGroupListResponse>() {
            @Override
            public void onResponse(Call<MedicineGroupListResponse> call, Response<MedicineGroupListResponse> response) {
                if (response.isSuccessful()){
                    MedicineGroupListResponse medicineGroupListResponse = response.body();
                    // Only a non-null body whose status string equals "true", ignoring case, fills
                    // the list. Any other status just closes the dialog and leaves the list
                    // without an adapter, with no message.
                    if (medicineGroupListResponse != null && medicineGroupListResponse.getStatus().equalsIgnoreCase("true")){
                        progressDialog.dismiss();
                        Log.e("MedicineGroupListResp",""+medicineGroupListResponse.toString());
                        productGroups = medicineGroupListResponse.getResult();
                        // A new adapter is built for each successful response, holding the
                        // returned list and the two plan ids from the intent.
                        productGroupAdapter = new ProductGroupAdapter(productGroups, ProductGroupActivity.this,cyclePlanId, quaterPlanId);
                        recyclerView.setAdapter(productGroupAdapter);
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    // A non-2xx HTTP reply shows a short toast, while a transport failure in
                    // onFailure only logs.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<MedicineGroupListResponse> call, Throwable t) {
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
     * Each call creates a fresh dialog and replaces the field, so the callbacks and onDestroy act
     * on the latest one. setCancelable(false) keeps the back key from closing it before the
     * request ends.
     */
    private void showLoader(String title, String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The field stays null until showLoader runs. Dismissing here keeps a dialog that is still
        // open from outliving the activity window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
