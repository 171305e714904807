/*
 * Lists the quarters of one cycle plan. onCreate reads CyclePlanId and CyclePlanName from the
 * Intent, shows the name in a header label and sets up a vertical list. getQuaterPlanList then
 * requests the quarters for that id while a blocking dialog is shown. A body with status "true"
 * has its result shown through a new QuaterPlanListAdapter, which also receives the cycle plan id.
 * Other outcomes only close the dialog, with a toast only for a non-successful HTTP response.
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
import com.tortenix.ziskapharma.adapter.QuaterPlanListAdapter;
import com.tortenix.ziskapharma.models.cycleplan.QuaterCyclePlan;
import com.tortenix.ziskapharma.models.cycleplan.QuaterPlanListResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CyclePlanQuaterActivity extends AppCompatActivity {
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    QuaterPlanListAdapter quaterPlanListAdapter;
    ArrayList<QuaterCyclePlan> quaterCyclePlans;

    Toolbar toolbar;
    TextView txttoolbar,tv_cycleplan_name;

    /**
     * onCreate replaces both values with the Intent extras; either one becomes null if its extra
     * is missing.
     */
    String cycleplanId="";
    String cycleplanName="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_cycle_plan_quater);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);
        mApiService         = UtilsApi.getOthersAPIService();

        Intent intent = getIntent();
        cycleplanId   = intent.getStringExtra("CyclePlanId");
        cycleplanName = intent.getStringExtra("CyclePlanName");
        Log.e("CyclePlanName ",cycleplanName+" "+cycleplanId);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText("Quater Cycle Plan");

        tv_cycleplan_name=findViewById(R.id.tv_cycleplan_name);
        // The header shows the name the caller passed in; a null name leaves the label empty.
        tv_cycleplan_name.setText(cycleplanName);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewCyclePlanQuater);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Called last, once cycleplanId and the RecyclerView are ready.
        getQuaterPlanList();

    }

    private void getQuaterPlanList() {

        quaterCyclePlans = new ArrayList<>();
        quaterCyclePlans.clear();

        showLoader("Loading...\n", "Please Wait..");

        // Only cycleplanId is sent, and the callbacks arrive on the main thread.
        mApiService.getQuaterPlanList(cycleplanId).enqueue(new Callback<QuaterPlanListResponse>() {
            @Override
            public void onResponse(Call<QuaterPlanListResponse> call, Response<QuaterPlanListResponse> response) {
                if (response.isSuccessful()) {

                    QuaterPlanListResponse info = response.body();

                    // The "true" check ignores case; a null body or any other status only closes
                    // the dialog and leaves the list empty.
                    if (info != null && info.getStatus().equalsIgnoreCase("true")) {

                        progressDialog.dismiss();
                        Log.e("MedicineGroupListResp", "" + info.toString());
                        quaterCyclePlans = info.getResult();

                        // The adapter receives cycleplanId along with the quarter list and this
                        // activity.
                        quaterPlanListAdapter = new QuaterPlanListAdapter(quaterCyclePlans,CyclePlanQuaterActivity.this,cycleplanId);
                        recyclerView.setAdapter(quaterPlanListAdapter);

                    } else {
                        progressDialog.dismiss();
                    }

                } else {
                    // Non-2xx HTTP status: show a toast and close the dialog.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            // Network or parsing failure: it is logged, with no message for the user.
            @Override
            public void onFailure(Call<QuaterPlanListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }


    /**
     * The up arrow finishes the screen with a slide animation.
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
     * The dialog is not cancelable, so closing it depends on the callback paths and onDestroy;
     * each call replaces the stored dialog.
     */
    private void showLoader(String title, String content){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + content);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Prevents a leaked dialog window if the activity ends while the dialog is showing.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
