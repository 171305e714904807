/*
 * Shows the details of one quarter of a cycle plan. onCreate reads the CyclePlanId and
 * QuaterPlanId extras and sets up the toolbar and a vertical list. getCycleDetails then sends both
 * ids to the API service while a blocking dialog is shown. A body with status "true" has its
 * result wrapped in a new CycleDetailsAdapter; other outcomes only close the dialog, with a toast
 * only for a non-successful HTTP response.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.adapter.CycleDetailsAdapter;
import com.tortenix.ziskapharma.models.cycleplan.CycleDetails;
import com.tortenix.ziskapharma.models.cycleplan.CycleDetailsListResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CyclePlanDetailsActivity extends AppCompatActivity {
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    CycleDetailsAdapter cycleDetailsAdapter;
    ArrayList<CycleDetails> cycleDetails;

    Toolbar toolbar;
    TextView txttoolbar;

    /**
     * onCreate overwrites both ids with the Intent extras and passes them to the request in this
     * order; a missing extra makes the field null.
     */
    String cyclePlanId="";
    String quaterPlanId="";
    String categoryId="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_cycle_plan_details);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        mApiService         = UtilsApi.getOthersAPIService();

        Intent intent = getIntent();
        cyclePlanId   = intent.getStringExtra("CyclePlanId");
        quaterPlanId  = intent.getStringExtra("QuaterPlanId");
        // Logs both ids, so a missing extra shows up as "null" in this line.
        Log.e("PlanID",cyclePlanId+" "+quaterPlanId);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_cycle_plan));


        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCyclePlanDetails);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Runs after the ids and the RecyclerView are set, which the request and its callback rely
        // on.
        getCycleDetails();

    }

    /**
     * showLoader runs before enqueue, so the callbacks always find a dialog to dismiss.
     */
    private void getCycleDetails() {

        cycleDetails = new ArrayList<>();
        cycleDetails.clear();

        showLoader("Loading...\n", "Please Wait..");

        // Arguments are passed as the cycle plan id first, then the quarter plan id.
        mApiService.getCyclePlanDetailsList(cyclePlanId,quaterPlanId).enqueue(new Callback<CycleDetailsListResponse>() {
            @Override
            public void onResponse(Call<CycleDetailsListResponse> call, Response<CycleDetailsListResponse> response) {
                if (response.isSuccessful()) {

                    CycleDetailsListResponse info = response.body();

                    // The status is compared ignoring case; a null body or any other value only
                    // closes the dialog.
                    if (info != null && info.getStatus().equalsIgnoreCase("true")) {

                        progressDialog.dismiss();
                        Log.e("MedicineGroupListResp", "" + info.toString());
                        cycleDetails = info.getResult();

                        // The adapter is rebuilt from the response list each time the request
                        // completes.
                        cycleDetailsAdapter = new CycleDetailsAdapter(cycleDetails,CyclePlanDetailsActivity.this);
                        recyclerView.setAdapter(cycleDetailsAdapter);

                    } else {
                        progressDialog.dismiss();
                    }

                } else {
                    // Non-2xx HTTP status: show a toast and close the dialog.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            // Failures such as no network are logged only.
            @Override
            public void onFailure(Call<CycleDetailsListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Home is the toolbar's up arrow, which onCreate enables.
     */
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
     * The dialog is not cancelable, so a back press cannot close it and each callback path must
     * dismiss it.
     */
    private void showLoader(String title, String content){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + content);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Dismisses a dialog that is still showing so its window does not leak when the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
