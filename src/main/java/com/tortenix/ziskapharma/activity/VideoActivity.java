/*
 * Loads the video list from the server into a RecyclerView and plays a chosen video in the
 * VideoView above it. onCreate sets up the toolbar, finds the views and gives the list a vertical
 * LinearLayoutManager before getVideoList runs. getVideoList shows a non-cancelable progress
 * dialog and fetches the list asynchronously. On a "true" status it hands the result to a new
 * VideoProductListAdapter. The adapter calls getResponseData with a file name, which is joined to
 * the videos base URL and streamed with standard media controls.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.adapter.VideoProductListAdapter;
import com.tortenix.ziskapharma.models.video.VideoData;
import com.tortenix.ziskapharma.models.video.VideoListResponse;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the products with their videos; a tapped video title plays in the VideoView above the list.
 */
public class VideoActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    VideoView videoView;
    RecyclerView recyclerView;
    /**
     * Reset to an empty list in getVideoList, then replaced by the server's list when a response
     * succeeds.
     */
    ArrayList<VideoData> videoDataArrayList;
    /**
     * Built again on each successful response and bound to recyclerView. It receives this
     * activity, which is how taps reach getResponseData.
     */
    VideoProductListAdapter videoProductListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_video);

        mApiService = UtilsApi.getOthersAPIService();
        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_video));

        videoView = findViewById(R.id.videoView);
        recyclerView = findViewById(R.id.recyclerViewVideo);
        // A RecyclerView lays out nothing without a layout manager, so this is set before any
        // adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getVideoList();
    }

    private void getVideoList() {
        // Starts as a fresh empty list, so the field is not null even if the request fails.
        videoDataArrayList = new ArrayList<>();
        showLoader("Loading...\n", "Please Wait..");
        mApiService.getVideoList().enqueue(new Callback<VideoListResponse>() {
            @Override
            public void onResponse(Call<VideoListResponse> call, Response<VideoListResponse> response) {
                if (response.isSuccessful()) {
                    VideoListResponse videoListResponse = response.body();
                    // Only a status equal to "true" (any case) fills the list; other statuses
                    // close the dialog without a message.
                    if (videoListResponse != null && videoListResponse.getStatus().equalsIgnoreCase("true")) {
                        progressDialog.dismiss();
                        Log.e("VideoListResponse", "" + videoListResponse.toString());

                        // The adapter is given the response's own list; the earlier empty list is
                        // dropped.
                        videoDataArrayList = videoListResponse.getResult();
                        videoProductListAdapter = new VideoProductListAdapter(videoDataArrayList, VideoActivity.this);
                        recyclerView.setAdapter(videoProductListAdapter);
                    } else {
                        progressDialog.dismiss();
                    }
                } else {
                    // HTTP error codes show a toast; transport errors reach onFailure and are only
                    // logged.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.toast_could_not_retrieve_info), Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<VideoListResponse> call, Throwable t) {
                Log.e("debug", "onFailure: ERROR > " + t.toString());
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Called by VideoProductListAdapter with the tapped video's file name; plays it above the list.
     */
    public void getResponseData(String videoFile) {
        // The file name is appended with no separator: a name "a.mp4" becomes BASE_URL_VIDEOS
        // immediately followed by "a.mp4".
        String url = UtilsApi.BASE_URL_VIDEOS + videoFile;
        // A new controller is made on each tap and anchored to the player so its bar sits over the
        // video. Tapping another title swaps the source and starts playback again.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(url));
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
        // Each call creates a fresh, non-cancelable dialog in the shared field; the callbacks and
        // onDestroy close whichever one is current.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title + " " + message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Covers both a dialog that was never created and one still open when the activity ends.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
