/*
 * Loads the signed-in user's profile from the API into editable fields, checks the required ones
 * and sends the edits back. onCreate reads the user id from preferences, binds the views and calls
 * getProfileDetails, which fills the fields when the reply arrives. The submit button copies every
 * field into the activity's string fields, validates them and checks connectivity before
 * doUpdateRequest builds the request from those strings. On success the name, designation and
 * employee ID are saved to preferences and MainActivity is opened with a flag. Both requests share
 * one progress dialog, and each showLoader call replaces it.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.MainActivity;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.profile.ParamsProfile;
import com.tortenix.ziskapharma.models.profile.ProfileDetailsResponse;
import com.tortenix.ziskapharma.models.profile.UpdateProfileResonse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.tortenix.ziskapharma.utilities.CommonKeys;
import com.tortenix.ziskapharma.utilities.NetworkManager;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateProfileActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    EditText edt_firstname, edt_lastname, edt_designation, edt_emp_id, edt_mobile_no,
            edt_teritory_code, edt_teritory, edt_area_code, edt_area, edt_region_code, edt_region;
    Button btn_submit;

    /**
     * These start empty and are overwritten by the submit handler just before doUpdateRequest
     * reads them; userId is set once in onCreate and keys both the fetch and the update.
     */
    String userId = "", firstname = "", lastname = "", designation = "", empId = "", mobile = "",
            teritory_code = "", teritory = "", area_code = "", area = "", region_code = "", region = "";

    /**
     * Shared by both requests: showLoader assigns a new dialog on each call, so a callback
     * dismisses whichever dialog was created last.
     */
    ProgressDialog progressDialog;
    BaseApiService mApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_update_profile);
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        // The service must be set before getProfileDetails runs at the end of onCreate, because
        // that method uses it straight away.
        mApiService = UtilsApi.getOthersAPIService();
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_update_profile));
        // Read from stored preferences; every request on this screen is made for this id.
        userId = CommonFunctions.getPreferences(UpdateProfileActivity.this, CommonKeys.USER_ID);
        edt_firstname = findViewById(R.id.edt_firstname);
        edt_lastname = findViewById(R.id.edt_lastname);
        edt_designation = findViewById(R.id.edt_designation);
        edt_emp_id = findViewById(R.id.edt_emp_id);
        edt_mobile_no = findViewById(R.id.edt_mobile_no);
        edt_teritory_code = findViewById(R.id.edt_teritory_code);
        edt_teritory = findViewById(R.id.edt_teritory);
        edt_area_code = findViewById(R.id.edt_area_code);
        edt_area = findViewById(R.id.edt_area);
        edt_region_code = findViewById(R.id.edt_region_code);
        edt_region = findViewById(R.id.edt_region);
        btn_submit = findViewById(R.id.btn_submit);
        // The fetch runs only after all EditText fields are bound, since its callback writes into
        // them.
        getProfileDetails();
        initListenerContents();
    }

    private void initListenerContents() {

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes a snapshot of every field's text; doUpdateRequest reads these strings
                // rather than the views, so this must happen before the request is built.
                firstname = edt_firstname.getText().toString();
                lastname = edt_lastname.getText().toString();
                designation = edt_designation.getText().toString();
                empId = edt_emp_id.getText().toString();
                mobile = edt_mobile_no.getText().toString();
                teritory_code = edt_teritory_code.getText().toString();
                teritory = edt_teritory.getText().toString();
                area_code = edt_area_code.getText().toString();
                area = edt_area.getText().toString();
                region_code = edt_region_code.getText().toString();
                region = edt_region.getText().toString();


                // Only the first five fields are required; territory, area and region may be sent
                // empty. Checks run in order and only the first gap is reported, so an empty last
                // name and an empty mobile show just the last-name message. Comparing with ""
                // matches only an empty string, so text made only of spaces passes.
                if (firstname.equalsIgnoreCase("")) {

                    Snackbar.make(findViewById(android.R.id.content), "Enter your first name", Snackbar.LENGTH_LONG).show();

                } else if (lastname.equalsIgnoreCase("")) {

                    Snackbar.make(findViewById(android.R.id.content), "Enter your last name", Snackbar.LENGTH_LONG).show();

                } else if (designation.equalsIgnoreCase("")) {

                    Snackbar.make(findViewById(android.R.id.content), "Enter your designation", Snackbar.LENGTH_LONG).show();

                } else if (empId.equalsIgnoreCase("")) {

                    Snackbar.make(findViewById(android.R.id.content), "Enter your Employee ID", Snackbar.LENGTH_LONG).show();

                } else if (mobile.equalsIgnoreCase("")) {

                    Snackbar.make(findViewById(android.R.id.content), "Enter your mobile number", Snackbar.LENGTH_LONG).show();
                } else {

                    // When offline, a snackbar is shown and no request is sent.
                    if (NetworkManager.isInternetAvailable(UpdateProfileActivity.this)) {
                        doUpdateRequest();

                    } else {

                        Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.txt_connect_internet), Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        });


    }

    private void doUpdateRequest() {

        // Built from the snapshot taken in the click handler, together with the user id from
        // preferences.
        final ParamsProfile paramsProfile = new ParamsProfile(userId, firstname, lastname, designation,
                empId, mobile, teritory_code, teritory, area_code, area, region_code, region);

        // The loader cannot be cancelled, so input stays blocked until one of the callbacks
        // dismisses it.
        showLoader("Loading...\n", "Please Wait..");

        // The call runs asynchronously; the screen stays behind the loader until onResponse or
        // onFailure is called.
        mApiService.updateProfile(paramsProfile).enqueue(new Callback<UpdateProfileResonse>() {
            @Override
            public void onResponse(Call<UpdateProfileResonse> call, Response<UpdateProfileResonse> response) {
                if (response.isSuccessful()) {
                    UpdateProfileResonse resonseData = response.body();

                    if (resonseData != null) {

                        // Status is compared as text ignoring case, so "TRUE" also counts as
                        // success.
                        if (resonseData.getStatus().equalsIgnoreCase("true")) {

                            progressDialog.dismiss();

                            Log.e("UpdateProfileResonse", "" + resonseData.toString());

                            // The stored display name joins first and last name with one space,
                            // for example "Ann" and "Lee" become "Ann Lee".
                            CommonFunctions.savePreferences(UpdateProfileActivity.this, CommonKeys.USER_NAME, firstname+" "+lastname);
                            CommonFunctions.savePreferences(UpdateProfileActivity.this, CommonKeys.DESIGNATION, designation);
                            CommonFunctions.savePreferences(UpdateProfileActivity.this, CommonKeys.EMP_ID, empId);

                            Intent intent = new Intent(UpdateProfileActivity.this, MainActivity.class);
                            // The extra tells MainActivity which screen it came from; finish then
                            // removes this screen from the back stack.
                            intent.putExtra("PageFlag", "updateProfile");
                            startActivity(intent);
                            finish();

                        } else {
                            // A reply whose status is not "true" only closes the loader; no
                            // message is shown and the screen stays open.
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }

                } else {
                    // An unsuccessful HTTP status shows a toast before closing the loader.
                    Toast.makeText(UpdateProfileActivity.this, getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UpdateProfileResonse> call, Throwable t) {
                // A network or conversion failure is only logged; the loader is closed with no
                // message to the user.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });


    }

    /**
     * Fetches the stored profile for userId and copies each value into its field, so the user
     * edits existing data rather than an empty form.
     */
    private void getProfileDetails() {

        showLoader("Loading...\n", "Please Wait..");

        mApiService.getProfileDetails(userId).enqueue(new Callback<ProfileDetailsResponse>() {
            @Override
            public void onResponse(Call<ProfileDetailsResponse> call, Response<ProfileDetailsResponse> response) {
                if (response.isSuccessful()) {
                    ProfileDetailsResponse resonseData = response.body();

                    if (resonseData != null) {

                        if (resonseData.getStatus().equalsIgnoreCase("true")) {

                            // The loader is closed before the fields are filled; on this path the
                            // closing happens here and not in the else branches.
                            progressDialog.dismiss();

                            Log.e("ProfileDetailsResponse", "" + resonseData.toString());

                            // Every field gets its value from getResult(), and the setting order
                            // does not matter because each value goes to its own view.
                            edt_firstname.setText(resonseData.getResult().getFirstName());
                            edt_lastname.setText(resonseData.getResult().getLastName());
                            edt_designation.setText(resonseData.getResult().getDesignation());
                            edt_emp_id.setText(resonseData.getResult().getEmployeeId());
                            edt_mobile_no.setText(resonseData.getResult().getPhone());

                            // The optional territory, area and region fields are filled too, so an
                            // update sends back their loaded values unless the user changes them.
                            edt_teritory_code.setText(resonseData.getResult().getTerritory_code());
                            edt_teritory.setText(resonseData.getResult().getTerritory());
                            edt_area.setText(resonseData.getResult().getArea());
                            edt_area_code.setText(resonseData.getResult().getArea_code());
                            edt_region.setText(resonseData.getResult().getRegion());
                            edt_region_code.setText(resonseData.getResult().getRegion_code());

                        } else {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                    }

                } else {
                    // Same handling as the update request: a toast on a bad HTTP status, then the
                    // loader is closed.
                    Toast.makeText(UpdateProfileActivity.this, getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ProfileDetailsResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen with a slide animation; any other item goes
            // to the default handling.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showLoader(String title, String body) {
        // A new dialog is created on each call, replacing the shared reference. The message joins
        // title and body with ", ", so the calls here show "Loading..." on one line and ", Please
        // Wait.." on the next.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + ", " + body);
        progressDialog.setCancelable(false);

        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen closed before any loader was created; dismissing here
        // keeps an open dialog from outliving the activity's window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
