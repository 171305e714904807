/*
 * Streams one literature video as soon as the screen opens. The "VideoFile" extra is appended to
 * the literature-video base URL and played with standard media controls. There is no loader or
 * network request of its own, and the up arrow closes the screen with a slide animation.
 */
package com.tortenix.ziskapharma.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

/**
 * Plays the literature video named by the "VideoFile" extra.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txttoolbar;
    VideoView videoView;
    String videoFile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_video_player);

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_video_player));

        // A missing extra gives null, which the concatenation below turns into the text "null"
        // after the base URL.
        videoFile = getIntent().getStringExtra("VideoFile");
        videoView = findViewById(R.id.videoView);

        String url = UtilsApi.BASE_URL_LITERATURE_VIDEO + videoFile;
        MediaController mediaController = new MediaController(this);
        // Anchoring to the VideoView places the controller bar over the video.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(Uri.parse(url));
        // Focus lets the view take key events for the controller. start() asks for playback, which
        // begins once the stream is prepared.
        videoView.requestFocus();
        videoView.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity with a slide animation; other items use the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
