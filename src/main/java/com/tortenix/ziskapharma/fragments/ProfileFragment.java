/*
 * Shows the signed-in user's profile and opens the screens that edit it. onCreateView binds the
 * text views, starts getProfileDetails, then wires the two edit controls. getProfileDetails shows
 * a loader and fetches details for the user ID stored in preferences. On a "true" status it fills
 * the views, keeps the result in profileData and loads the photo through loadImage. Other outcomes
 * only close the loader, plus a toast on an HTTP error. Both click handlers do nothing until
 * profileData is set; afterwards they start UpdateProfileActivity or UploadProfileImageActivity
 * with the profile id under "UserID".
 */
package com.tortenix.ziskapharma.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.activity.UpdateProfileActivity;
import com.tortenix.ziskapharma.activity.UploadProfileImageActivity;
import com.tortenix.ziskapharma.models.profile.ProfileData;
import com.tortenix.ziskapharma.models.profile.ProfileDetailsResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.tortenix.ziskapharma.utilities.CommonKeys;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment {

    TextView iv_profile_edit;
    ImageView iv_camera_user_profile_edit;
    ImageView profile_image;
    private String userId= "";
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    TextView tv_name,tv_designation,tv_emp_id,tv_email,tv_mobile,tv_teritory,tv_teritory_code,tv_area,tv_area_code,tv_region,tv_region_code;
    /**
     * Null until a successful response arrives, and the click handlers use it as their guard.
     */
    ProfileData profileData;
    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        mApiService = UtilsApi.getOthersAPIService();

        iv_profile_edit = v.findViewById(R.id.iv_profile_edit);
        iv_camera_user_profile_edit = v.findViewById(R.id.iv_camera_user_profile_edit);
        profile_image = v.findViewById(R.id.profile_image);
        tv_name = v.findViewById(R.id.tv_name);
        tv_designation = v.findViewById(R.id.tv_designation);
        tv_emp_id = v.findViewById(R.id.tv_emp_id);
        tv_email = v.findViewById(R.id.tv_email);
        tv_mobile = v.findViewById(R.id.tv_mobile);
        tv_teritory = v.findViewById(R.id.tv_teritory);
        tv_teritory_code = v.findViewById(R.id.tv_teritory_code);
        tv_area = v.findViewById(R.id.tv_area);
        tv_area_code = v.findViewById(R.id.tv_area_code);
        tv_region = v.findViewById(R.id.tv_region);
        tv_region_code = v.findViewById(R.id.tv_region_code);

        // The request is asynchronous, so the listeners wired next can fire before a reply
        // arrives. That is why they check profileData.
        getProfileDetails();
        initListenerContents();

        return v;
    }

    private void getProfileDetails() {
        showLoader("Loading...\n", "Please Wait..");
        String userId = CommonFunctions.getPreferences(getContext(), CommonKeys.USER_ID);
        mApiService.getProfileDetails(userId).enqueue(new Callback<ProfileDetailsResponse>() {
            @Override
            public void onResponse(Call<ProfileDetailsResponse> call, Response<ProfileDetailsResponse> response) {

                if (response.isSuccessful()) {
                    ProfileDetailsResponse detailsResponse = response.body();

                    // The comparison ignores case. A null body or any other status goes to the
                    // else branch, which closes the loader without a message.
                    if (detailsResponse != null && detailsResponse.getStatus().equalsIgnoreCase("true")) {
                       progressDialog.dismiss();
                        Log.e("ProfileDetailsResponse",""+detailsResponse.toString());
                        // First and last name are joined with one space. A null part appears as
                        // the text "null", because Java string concatenation turns null into that
                        // text.
                        tv_name.setText(detailsResponse.getResult().getFirstName()+" "+detailsResponse.getResult().getLastName());
                        tv_designation.setText(detailsResponse.getResult().getDesignation());
                        tv_emp_id.setText(detailsResponse.getResult().getEmployeeId());
                        tv_email.setText(detailsResponse.getResult().getEmail());
                        tv_mobile.setText(detailsResponse.getResult().getPhone());
                        tv_teritory.setText(detailsResponse.getResult().getTerritory());
                        tv_teritory_code.setText(detailsResponse.getResult().getTerritory_code());
                        tv_area.setText(detailsResponse.getResult().getArea());
                        tv_area_code.setText(detailsResponse.getResult().getArea_code());
                        tv_region.setText(detailsResponse.getResult().getRegion());
                        tv_region_code.setText(detailsResponse.getResult().getRegion_code());
                        // The result is stored only after the views are filled, so the edit
                        // controls become active once the screen shows real data.
                        profileData = detailsResponse.getResult();
                        loadImage(detailsResponse.getResult().getProfileImg());

                    } else {
                    progressDialog.dismiss();

                    }

                } else {
                    // An HTTP error status shows a toast before the loader closes.
                    Toast.makeText(getContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                  progressDialog.dismiss();

                }

            }

            @Override
            public void onFailure(Call<ProfileDetailsResponse> call, Throwable t) {

                Log.e("debug", "onFailure: ERROR > " + t.toString());
                // A network or parsing failure is only logged and closes the loader; the user sees
                // no message.
                progressDialog.dismiss();

            }
        });

    }

    private void loadImage(String profileImg) {

        // The URL is a fixed base path followed by the image file name. A null name appends the
        // text "null".
        String url = "http://profile-images.example/uploads/profile/" + profileImg;
        Log.e("profile", url);

        // The profile icon shows while loading and on error. With no disk cache and the memory
        // cache skipped, the image is fetched again on each load, so a replaced file under the
        // same name appears at once.
        Glide.with(getContext())
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.profile_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.profile_icon)
                .into(profile_image);

    }

    private void initListenerContents() {

        iv_profile_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Profile not loaded yet
                if (profileData == null) {
                    return;
                }
                // The profile's own id from the response is passed as "UserID", and the host
                // activity starts the editor.
                Intent intent = new Intent(getContext(), UpdateProfileActivity.class);
                intent.putExtra("UserID",profileData.getId());
                getActivity().startActivity(intent);
            }
        });

        iv_camera_user_profile_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Profile not loaded yet
                if (profileData == null) {
                    return;
                }
                // This uses the same "UserID" extra as the edit button, here for the screen that
                // uploads a new photo.
                Intent intent = new Intent(getContext(), UploadProfileImageActivity.class);
                intent.putExtra("UserID",profileData.getId());
                getActivity().startActivity(intent);
            }
        });

    }

    private void showLoader(String title, String message) {

        progressDialog = new ProgressDialog(getContext());
        // Title and message are joined with a space after the newline, so the second line starts
        // with a space.
        progressDialog.setMessage(title+" "+message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onDestroy() {
        // Closing the dialog here stops it from outliving the fragment. The null check covers a
        // destroy that happens before onCreateView has run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
