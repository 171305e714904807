/*
 * Lets the signed-in user change their password. onCreateView binds the form and the API service,
 * then wires the submit button. The click handler checks the fields in a fixed order, shows the
 * first problem in a Snackbar, and calls doRequest only when every check passes and the network is
 * available. doRequest sends the trimmed values with the stored username while a non-cancelable
 * loader is shown. Every callback branch closes that loader: success shows the server message and
 * opens MainActivity on the dashboard, and errors show a toast.
 */
package com.tortenix.ziskapharma.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.MainActivity;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.login.ChangePasswordResonse;
import com.tortenix.ziskapharma.models.login.ParamsChangePassword;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.tortenix.ziskapharma.utilities.CommonKeys;
import com.tortenix.ziskapharma.utilities.NetworkManager;
import com.google.android.material.snackbar.Snackbar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordFragment extends Fragment {

    EditText edt_old_password,edt_new_password,edt_confirm_password;
    Button btn_submit;
    /**
     * Set in onCreateView and used only by doRequest, so a submit cannot run before the view
     * exists.
     */
    BaseApiService mApiService;
    /**
     * Null until the first request; showLoader creates it, and the callbacks and onDestroy dismiss
     * it.
     */
    ProgressDialog progressDialog;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_change_password, container, false);
        mApiService = UtilsApi.getOthersAPIService();

        edt_old_password = v.findViewById(R.id.edt_old_password);
        edt_new_password = v.findViewById(R.id.edt_new_password);
        edt_confirm_password = v.findViewById(R.id.edt_confirm_password);
        btn_submit = v.findViewById(R.id.btn_submit);

        // Runs after the views are bound, because the click handler reads all three EditText
        // fields.
        initListenerContents();
        return v;
    }

    private void initListenerContents() {

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lengths count the trimmed text, the values that doRequest sends.
                if(edt_old_password.getText().toString().trim().length() == 0){

                    // The Snackbar is anchored to the host activity's root content view, not to
                    // this fragment's layout.
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            getResources().getString(R.string.txt_enter_old_password),Snackbar.LENGTH_LONG).show();

                }else if(edt_new_password.getText().toString().trim().length()== 0){
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            getResources().getString(R.string.txt_enter_password),Snackbar.LENGTH_LONG).show();
                }else if(edt_confirm_password.getText().toString().trim().length() == 0){
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            getResources().getString(R.string.txt_enter_confirm_password),Snackbar.LENGTH_LONG).show();
                }else if(!edt_confirm_password.getText().toString().equals(edt_new_password.getText().toString())){
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            getResources().getString(R.string.txt_password_not_match),Snackbar.LENGTH_LONG).show();
                }
                else if(!NetworkManager.isInternetAvailable(getContext())){
                    Snackbar.make(getActivity().findViewById(android.R.id.content),
                            getResources().getString(R.string.txt_connect_internet),Snackbar.LENGTH_LONG).show();
                }

                else {
                    doRequest();
                }
            }
        });
    }

    private void doRequest() {

        String old_password = edt_old_password.getText().toString().trim();
        String new_password = edt_new_password.getText().toString().trim();
        String confirm_password = edt_confirm_password.getText().toString().trim();
        // The stored username is sent as the login ID alongside the three passwords.
        String loginID = CommonFunctions.getPreferences(getContext(), CommonKeys.USERNAME);

        ParamsChangePassword changePassword = new ParamsChangePassword(loginID,old_password,new_password,confirm_password);

        // The title ends in a newline, so the dialog shows "Loading..." and "Please Wait.." on two
        // lines.
        showLoader("Loading...\n", "Please Wait..");

        mApiService.changePassword(changePassword).enqueue(new Callback<ChangePasswordResonse>() {
            @Override
            public void onResponse(Call<ChangePasswordResonse> call, Response<ChangePasswordResonse> response) {
                if (response.isSuccessful()) {
                    ChangePasswordResonse resonse = response.body();
                    Log.e("ChangePasswordResonse",""+resonse);
                    // The loader closes before the status is read. A null body or a status that is
                    // neither "true" nor "false" leaves nothing on screen but logs.
                    progressDialog.dismiss();
                    // The comparison ignores case, so "TRUE" counts as success.
                    if (resonse != null && resonse.getStatus().equalsIgnoreCase("true")) {
                        Snackbar.make(getActivity().findViewById(android.R.id.content),
                                resonse.getMessage(),Snackbar.LENGTH_LONG).show();
                        // On success the user is taken to MainActivity with PageFlag set to
                        // "dashboard".
                        Intent intent = new Intent(getContext(),MainActivity.class);
                        intent.putExtra("PageFlag","dashboard");
                        startActivity(intent);
                    }else if (resonse != null && resonse.getStatus().equalsIgnoreCase("false")) {
                        progressDialog.dismiss();
                        Snackbar.make(getActivity().findViewById(android.R.id.content),
                                resonse.getMessage(),Snackbar.LENGTH_LONG).show();
                        Log.e("ErrorResp",""+resonse);
                    }
                } else {
                    // On an HTTP error status the loader closes and a message says so.
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResonse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                // A network or parsing failure is logged, the loader is closed and a message says so.
                progressDialog.dismiss();
                Toast.makeText(getContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void showLoader(String title, String message) {

        // Each call replaces the reference. Because it cannot be cancelled, the back button will
        // not close it, and only the callbacks or onDestroy do.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(title + message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onDestroy() {
        // The check is needed because the dialog exists only after a submit has reached doRequest.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
