/*
 * Lets the user choose an image through the system picker and shows a preview of it. On upload,
 * the whole file is read from its content URI, encoded as Base64 without line breaks and posted
 * together with the user id. imageUri is the shared state: onActivityResult sets it, and the
 * upload button proceeds only once it is set. On a "true" reply the returned result is saved to
 * preferences and MainActivity opens; on a "false" reply the server's message is shown.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.MainActivity;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.models.profile.ParamsUploadProfile;
import com.tortenix.ziskapharma.models.profile.UploadProfileResonse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.tortenix.ziskapharma.utilities.CommonKeys;
import com.google.android.material.snackbar.Snackbar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lets the user pick an image and sends it, Base64 encoded, as the new profile picture of the
 * "UserID" extra. The stored file name returned is kept under PROFILE_IMAGE.
 */
public class UploadProfileImageActivity extends AppCompatActivity {

    /**
     * Request code that ties the picker's result back to this screen in onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    Toolbar toolbar;
    TextView txttoolbar;
    ImageView iv_profile_image;
    Button btn_choose_image, btn_upload;
    ProgressDialog progressDialog;
    BaseApiService mApiService;
    String userId = "";
    /**
     * Null until an image is picked; the upload button checks it before reading.
     */
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_upload_profile_image);
        mApiService = UtilsApi.getOthersAPIService();

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_upload_profile_image));

        // The target user comes from the "UserID" extra, not from preferences.
        userId = getIntent().getStringExtra("UserID");
        iv_profile_image = findViewById(R.id.iv_profile_image);
        btn_choose_image = findViewById(R.id.btn_choose_image);
        btn_upload = findViewById(R.id.btn_upload);

        initListenerContents();
    }

    private void initListenerContents() {
        btn_choose_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });

        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a picked image only a hint is shown, and no request is made.
                if (imageUri == null) {
                    Snackbar.make(findViewById(android.R.id.content), "Please choose an image", Snackbar.LENGTH_LONG).show();
                } else {
                    doUploadRequest();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is kept only if it answers this request, succeeded and carries a URI; a
        // cancelled pick leaves any earlier choice in place.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            imageUri = data.getData();
            // Previews the chosen image straight from its URI before anything is uploaded.
            iv_profile_image.setImageURI(imageUri);
        }
    }

    private void doUploadRequest() {
        String encoded;
        try {
            // Reads through the content resolver, because the picked URI need not be a file path.
            InputStream in = getContentResolver().openInputStream(imageUri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies the stream in 1024-byte chunks and stops once read returns a non-positive
            // count; -1 marks the end of the stream.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            // NO_WRAP keeps the encoded string on one line, with no newline characters.
            encoded = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            // A read error is logged and the upload is abandoned before any dialog is shown, so
            // there is nothing to dismiss.
            Log.e("debug", "read image: ERROR > " + e.toString());
            return;
        }

        showLoader("Loading...\n", "Please Wait..");
        mApiService.uploadProfileImage(new ParamsUploadProfile(userId, encoded)).enqueue(new Callback<UploadProfileResonse>() {
            @Override
            public void onResponse(Call<UploadProfileResonse> call, Response<UploadProfileResonse> response) {
                if (response.isSuccessful()) {
                    UploadProfileResonse resonse = response.body();
                    // Here the dialog is dismissed for every 2xx reply, before the status is
                    // checked.
                    progressDialog.dismiss();
                    if (resonse != null && resonse.getStatus().equalsIgnoreCase("true")) {
                        Log.e("UploadProfileResonse", "" + resonse.toString());
                        // The returned result is stored under PROFILE_IMAGE.
                        CommonFunctions.savePreferences(UploadProfileImageActivity.this, CommonKeys.PROFILE_IMAGE, resonse.getResult());

                        Intent intent = new Intent(UploadProfileImageActivity.this, MainActivity.class);
                        // MainActivity opens with PageFlag set to "profileImage", and finish keeps
                        // this screen off the back stack.
                        intent.putExtra("PageFlag", "profileImage");
                        startActivity(intent);
                        finish();
                    } else if (resonse != null && resonse.getStatus().equalsIgnoreCase("false")) {
                        // A "false" status shows the server's message; any other status, or a null
                        // body, shows nothing.
                        Snackbar.make(findViewById(android.R.id.content), resonse.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                } else {
                    // Only non-2xx HTTP replies show this toast.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<UploadProfileResonse> call, Throwable t) {
                // Transport failures are logged and the dialog closes; the chosen image stays, so
                // upload can be tapped again.
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow leaves with the slide animation; other items use the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void showLoader(String title, String message) {
        // Creates a fresh non-cancelable dialog for each upload and stores it for the callbacks to
        // dismiss.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Closes any dialog still showing so that it does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
