/*
 * Lists cycle plans. onCreate sets up the toolbar and a vertical RecyclerView, then
 * getCycleplanList shows a blocking dialog and asks the API service for all cycle plans, passing
 * no arguments. When the body's status is "true", the callback attaches a new CyclePlanListAdapter
 * built from the result. Every outcome dismisses the dialog, and only a non-successful HTTP
 * response shows a toast.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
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
import com.tortenix.ziskapharma.adapter.CyclePlanListAdapter;
import com.tortenix.ziskapharma.models.cycleplan.CyclePlan;
import com.tortenix.ziskapharma.models.cycleplan.CyclePlanListResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * progressDialog is created by showLoader, dismissed by whichever callback path runs, and
 * dismissed again by onDestroy.
 */
public class CyclePlanActivity extends AppCompatActivity {
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    CyclePlanListAdapter cyclePlanListAdapter;
    ArrayList<CyclePlan> cyclePlanArrayList;

    Toolbar toolbar;
    TextView txttoolbar;

    String cycleplanId="";
    String cycleplanName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_cycle_plan);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        // Fetched before getCycleplanList runs at the end of onCreate, because the request uses
        // it.
        mApiService         = UtilsApi.getOthersAPIService();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Cycle Plan");


        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCyclePlan);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        getCycleplanList();

    }

    /**
     * The empty list is replaced, not filled, when the response arrives, so until then the
     * RecyclerView has no adapter and shows nothing.
     */
    private void getCycleplanList() {


        cyclePlanArrayList = new ArrayList<>();
        cyclePlanArrayList.clear();

        showLoader("Loading...\n", "Please Wait..");

        // Callbacks come back on the main thread, so they can set the adapter directly.
        mApiService.getCycleplanList().enqueue(new Callback<CyclePlanListResponse>() {
            @Override
            public void onResponse(Call<CyclePlanListResponse> call, Response<CyclePlanListResponse> response) {
                if (response.isSuccessful()) {

                    CyclePlanListResponse info = response.body();

                    // A null body, or a status other than "true" in any letter case, only closes
                    // the dialog and leaves the list empty with no message.
                    if (info != null && info.getStatus().equalsIgnoreCase("true")) {

                        progressDialog.dismiss();
                        Log.e("MedicineGroupListResp", "" + info.toString());
                        // The result list is used as returned, and a new adapter is created for
                        // each response.
                        cyclePlanArrayList = info.getResult();

                        cyclePlanListAdapter = new CyclePlanListAdapter(cyclePlanArrayList,CyclePlanActivity.this);
                        recyclerView.setAdapter(cyclePlanListAdapter);

                    } else {
                        progressDialog.dismiss();
                    }

                } else {
                    // Non-2xx HTTP status: show a toast and close the dialog.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            // Network or parsing failure: it is logged only.
            @Override
            public void onFailure(Call<CyclePlanListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }


    /**
     * The up arrow closes the screen, with a slide animation applied right after finish.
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
     * The dialog is not cancelable, so only code closes it; each call replaces the stored dialog.
     */
    private void showLoader(String title, String content){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + content);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Dismisses a dialog that is still showing so its window does not leak when the activity ends.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
