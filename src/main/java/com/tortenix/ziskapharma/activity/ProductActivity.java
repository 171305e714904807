/*
 * Lists the products of one group. onCreate reads the group id and name from the intent, shows the
 * name in the toolbar text view and requests that group's products. On a "true" status, the
 * returned list is wrapped in a new ProductAdapter on a vertical RecyclerView. The search icon
 * opens ProductSearchActivity with no extras. A non-cancellable dialog covers the request and is
 * dismissed on each callback outcome, or in onDestroy if the screen closes first.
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

import androidx.annotation.NonNull;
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

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    ProgressDialog progressDialog;
    BaseApiService mApiService;
    RecyclerView recyclerView;
    ArrayList<Product> products;
    ProductAdapter productAdapter;
    ImageView iv_search;

    /**
     * Both are overwritten from the intent in onCreate and become null if the matching extra is
     * missing.
     */
    String groupId="",groupName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_product);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView)findViewById(R.id.txttoolbar);
        mApiService = UtilsApi.getOthersAPIService();

        setSupportActionBar(toolbar);
        // The title is blanked with a space because the group name is shown in txttoolbar instead.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent=getIntent();
        groupId=intent.getStringExtra("productGroupId");
        groupName=intent.getStringExtra("productGroupName");

        txttoolbar.setText(groupName);

        iv_search=(ImageView)findViewById(R.id.iv_search);
        recyclerView= (RecyclerView) findViewById(R.id.recyclerViewProduct);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The request is sent once per onCreate, and the list is filled only when its callback
        // arrives.
        getProductList();

        initListenerContents();

    }

    private void initListenerContents()
    {
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen is started without the group id, so it does not receive the
                // group the user is viewing.
                Intent intent=new Intent(ProductActivity.this,ProductSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getProductList()
    {
        products=new ArrayList<>();
        products.clear();

        // The dialog is created before enqueue because every branch of both callbacks calls
        // progressDialog.dismiss().
        showLoader("Loading...\n","Please Wait..");
        mApiService.getProductList(groupId)
                .enqueue(new Callback<ProductListResponse>() {
                    @Override
                    public void onResponse(Call<ProductListResponse> call, Response<ProductListResponse> response) {

                        if (response.isSuccessful()) {

                            ProductListResponse mResponse = response.body();

                            // A null body or a status other than "true" (compared
                            // case-insensitively) just closes the dialog. The list stays empty,
                            // with no adapter attached.
                            if (mResponse!=null && mResponse.getStatus().equalsIgnoreCase("true"))
                            {
                                progressDialog.dismiss();

                                Log.e("MedicineGroupListResp", "" + mResponse.toString());

                                // The response list replaces the local one and backs a freshly
                                // built adapter.
                                products=mResponse.getResult();
                                productAdapter=new ProductAdapter(products,ProductActivity.this);
                                recyclerView.setAdapter(productAdapter);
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
                    public void onFailure(Call<ProductListResponse> call, Throwable t) {
                        Log.e("debug", "onFailure: ERROR > " + t.toString());
                        // Unlike a "false" status, a transport failure also shows the
                        // could-not-retrieve toast.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            finish();
            // The slide animation is applied as this activity finishes after the up arrow is
            // pressed. Returning true consumes the event.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showLoader(String title, String message) {
        progressDialog = new ProgressDialog(this);
        // The parts are joined with ", ". The dialog therefore shows "Loading..." and then ",
        // Please Wait.." on the next line.
        progressDialog.setMessage(title+ ", "+ message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog still open from a pending request so its window does not outlive the
        // activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
