/*
 * Signs the user in: the login button checks that both fields are filled and that a network is
 * available, then doLoginRequest sends the email and password through Retrofit while a
 * non-cancelable progress dialog blocks the screen. On success the callback saves the returned
 * user details to preferences under CommonKeys constants, opens MainActivity with a "login" page
 * flag and finishes the affinity stack. Failures are reported by Snackbar or Toast, and every
 * callback branch, as well as onDestroy, dismisses the dialog.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.tortenix.ziskapharma.models.login.LoginResonse;
import com.tortenix.ziskapharma.models.login.ParamsLogin;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.tortenix.ziskapharma.utilities.CommonKeys;
import com.tortenix.ziskapharma.utilities.NetworkManager;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    Button btn_login;
    EditText edt_user_email, edt_password;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    /**
     * These fields hold the field values as they were read at the moment a request was sent.
     */
    String stEmail = "", stPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_login);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) findViewById(R.id.txttoolbar);

        mApiService = UtilsApi.getOthersAPIService();

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txttoolbar.setText(getResources().getString(R.string.txt_login));

        btn_login = (Button) findViewById(R.id.btn_login);
        edt_user_email = (EditText) findViewById(R.id.edt_user_email);
        edt_password = (EditText) findViewById(R.id.edt_password);

        initListenerContents();
    }

    private void initListenerContents() {
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order (email, password, network) and only the first failing
                // one shows a Snackbar; length counts raw characters, so a value of only spaces
                // passes.
                if (edt_user_email.length() == 0) {
                    Snackbar.make(findViewById(android.R.id.content), "Enter your email address", Snackbar.LENGTH_SHORT).show();
                } else if (edt_password.length() == 0) {
                    Snackbar.make(findViewById(android.R.id.content), "Enter your password", Snackbar.LENGTH_SHORT).show();
                } else {
                    // The request is sent only when NetworkManager.isInternetAvailable returns
                    // true.
                    boolean isOn = NetworkManager.isInternetAvailable(LoginActivity.this);
                    if (isOn) {
                        doLoginRequest();
                    } else {
                        Snackbar.make(findViewById(android.R.id.content), getResources().getString(R.string.txt_connect_internet), Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void doLoginRequest() {

        // Values are read untrimmed at request time, so edits made after tapping do not affect a
        // request already in flight.
        stEmail = edt_user_email.getText().toString();
        stPassword = edt_password.getText().toString();

        // The email and password go to doLogin together in this parameter object.
        ParamsLogin paramsLogin = new ParamsLogin(stEmail, stPassword);
        // Only the email is logged so the password never reaches the log
        Log.e("LoginParams ", stEmail);

        showLoader("Loading...\n", "Please Wait..");

        mApiService.doLogin(paramsLogin).enqueue(new Callback<LoginResonse>() {
            @Override
            public void onResponse(Call<LoginResonse> call, Response<LoginResonse> response) {
                if (response.isSuccessful()) {
                    LoginResonse loginResonse = response.body();
                    // The status is matched to "true" ignoring case; a null body goes to the else
                    // branch.
                    if (loginResonse != null && loginResonse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        Log.e("LoginResonse", "" + loginResonse.toString());

                        // Each user detail goes under its own key; the display name joins first
                        // and last name with one space, so "A" and "B" are stored as "A B".
                        CommonFunctions.savePreferences(LoginActivity.this, CommonKeys.USER_ID, loginResonse.getResult().getId());
                        CommonFunctions.savePreferences(LoginActivity.this, CommonKeys.USER_NAME, loginResonse.getResult().getFirstName()+" "+loginResonse.getResult().getLastName());
                        CommonFunctions.savePreferences(LoginActivity.this, CommonKeys.USERNAME, loginResonse.getResult().getUsername());
                        CommonFunctions.savePreferences(LoginActivity.this, CommonKeys.EMAIL, loginResonse.getResult().getEmail());
                        CommonFunctions.savePreferences(LoginActivity.this, CommonKeys.DESIGNATION, loginResonse.getResult().getDesignation());
                        CommonFunctions.savePreferences(LoginActivity.this, CommonKeys.EMP_ID, loginResonse.getResult().getEmployeeId());
                        CommonFunctions.savePreferences(LoginActivity.this, CommonKeys.PROFILE_IMAGE, loginResonse.getResult().getProfileImg());

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        // MainActivity receives the "PageFlag" extra set to "login".
                        intent.putExtra("PageFlag", "login");
                        startActivity(intent);
                        // finishAffinity finishes this activity and those below it in the task, so
                        // pressing back from MainActivity does not return to the login screen.
                        finishAffinity();

                    } else {
                        progressDialog.dismiss();
                        // The server's message is shown when a body exists; with a null body the
                        // generic "could not retrieve" string is used.
                        String message = loginResonse != null
                                ? loginResonse.getMsg()
                                : getResources().getString(R.string.toast_could_not_retrieve_info);
                        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached for HTTP codes outside 200–299.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<LoginResonse> call, Throwable t) {
                // Network or conversion errors log the throwable, show the generic message and
                // close the dialog.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    private void showLoader(String title, String message) {
        // Each call creates and shows a new dialog, replacing the field; it cannot be cancelled
        // with back while the request runs.
        progressDialog = new ProgressDialog(LoginActivity.this);
        progressDialog.setMessage(title + " " + message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a still-showing dialog from outliving the activity window.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
