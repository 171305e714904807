/*
 * Plays one audio file streamed from the server; the file name arrives in the "AudioFile" intent
 * extra and is appended to the literature audio folder URL. The MediaPlayer is created on the
 * first play tap and prepared asynchronously, and its prepared callback reruns the play handler,
 * which then starts playback. While playing, a Handler runnable reads the position every 100 ms to
 * update the elapsed-time label and the seek bar; pause removes that runnable. Forward and back
 * move 5 seconds within the track, and an error releases the player so play can be tried again.
 * onDestroy stops polling and releases the player.
 */
package com.tortenix.ziskapharma.activity;

import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.tortenix.ziskapharma.ApiUtilities.BaseApiService;
import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.utilities.CommonFunctions;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AudioActivity extends AppCompatActivity {

    private ImageButton playbtn,pausebtn, forwardbtn, backwardbtn;
    private TextView startTime, songTime, songName;

    /**
     * Created on the main thread while the activity is built, so the no-argument Handler posts to
     * the main looper and UpdateSongTime may touch views.
     */
    private Handler hdlr = new Handler();
    /**
     * eTime holds the track length and sTime the last known position, both in milliseconds; each
     * tick refreshes sTime, and the seek buttons change it.
     */
    private int eTime, sTime;
    private int oTime;
    /**
     * The jump size for back and forward is 5000 ms, which matches the 5-second wording of their
     * toasts.
     */
    private static int bTime = 5000, fTime = 5000;

    private MediaPlayer mPlayer;
    private SeekBar songPrgs;


    Toolbar toolbar;
    TextView txttoolbar;
    BaseApiService mApiService;
    ProgressDialog progressDialog;
    String audioFile ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_audio);

        toolbar = findViewById(R.id.toolbar);
        txttoolbar = findViewById(R.id.txttoolbar);

        mApiService = UtilsApi.getOthersAPIService();
        audioFile = getIntent().getStringExtra("AudioFile");

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txttoolbar.setText(getResources().getString(R.string.txt_audio_player));

        backwardbtn = (ImageButton) findViewById(R.id.btnBackward);
        forwardbtn = (ImageButton) findViewById(R.id.btnForward);
        playbtn = (ImageButton) findViewById(R.id.btnPlay);
        pausebtn = (ImageButton) findViewById(R.id.btnPause);

        songName = (TextView) findViewById(R.id.txtSname);
        startTime = (TextView) findViewById(R.id.txtStartTime);
        songTime = (TextView) findViewById(R.id.txtSongTime);
        songName.setText(audioFile);

        songPrgs = (SeekBar) findViewById(R.id.sBar);
        songPrgs.setClickable(false);

        // In the start state only play is shown, and pause stays disabled until playback actually
        // starts.
        pausebtn.setEnabled(false);
        pausebtn.setVisibility(View.GONE);
        playbtn.setVisibility(View.VISIBLE);

        playbtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(final View v) {
                String audioUrl = UtilsApi.BASE_URL_LITERATURE_AUDIO+audioFile;

                // Pause appears at once but stays disabled while the track prepares, so tapping it
                // then does nothing.
                pausebtn.setVisibility(View.VISIBLE);
                playbtn.setVisibility(View.GONE);
                // The first tap prepares the player off the main thread and this handler runs
                // again once it is prepared; a paused player resumes where it stopped.
                if (mPlayer == null) {
                    mPlayer = new MediaPlayer();
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Reruns this handler with the same view; mPlayer is now set, so the
                            // handler skips creation and starts playback.
                            onClick(v);
                        }
                    });
                    mPlayer.setOnErrorListener(playError);
                    try {
                        mPlayer.setDataSource(audioUrl);
                        mPlayer.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A bad URL makes setDataSource throw, and routing that through playError
                        // releases the player the same way a playback error does.
                        playError.onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                    }
                    // Returns before start because the player is not yet prepared; playback begins
                    // only from onPrepared.
                    return;
                }
                Toast.makeText(AudioActivity.this, "Playing Audio", Toast.LENGTH_SHORT).show();
                mPlayer.start();
                eTime = mPlayer.getDuration();
                sTime = mPlayer.getCurrentPosition();

                // the seek bar range is set on this screen's first play
                if(oTime == 0){
                    songPrgs.setMax(eTime);
                    oTime =1;
                }

                // Shows minutes and leftover seconds without zero padding: eTime 125000 gives 2
                // minutes and 125 - 120 = 5 seconds, printed as "2 : 5 ".
                songTime.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes(eTime),
                        TimeUnit.MILLISECONDS.toSeconds(eTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(eTime))));

                startTime.setText(String.format("%d : %d ",
                        TimeUnit.MILLISECONDS.toMinutes(sTime),
                        TimeUnit.MILLISECONDS.toSeconds(sTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(sTime))));

                songPrgs.setProgress(sTime);

                hdlr.postDelayed(UpdateSongTime,100);

                pausebtn.setEnabled(true);
                // Disabling play stops a second start from posting UpdateSongTime again, which
                // would run two refresh loops at once.
                playbtn.setEnabled(false);

            }
        });

        pausebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPlayer is set at this point, because pause is enabled only right after start
                // and playError disables it again.
                mPlayer.pause();
                hdlr.removeCallbacks(UpdateSongTime);
                pausebtn.setEnabled(false);
                playbtn.setEnabled(true);
                Toast.makeText(getApplicationContext(),"Pausing Audio",
                        Toast.LENGTH_SHORT).show();
                pausebtn.setVisibility(View.GONE);
                playbtn.setVisibility(View.VISIBLE);
            }
        });

        forwardbtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the position from the last tick: with sTime 118000 and eTime 120000, 123000
                // is past the end, so only the toast shows. Before the first play both values are
                // 0, so this also just toasts.
                if((sTime + fTime)<=eTime){
                    sTime = sTime + fTime;
                    mPlayer.seekTo(sTime);
                }
                else{
                    Toast.makeText(getApplicationContext(),"Cannot jump forward 5 seconds",
                            Toast.LENGTH_SHORT).show();
                }
                if(!playbtn.isEnabled()){
                    playbtn.setEnabled(true);
                }
            }
        });

        backwardbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is strictly greater than 0, so from exactly 5000 ms the jump back to 0
                // is refused.
                if((sTime - bTime)>0){
                    sTime = sTime - bTime;
                    mPlayer.seekTo(sTime);
                }
                else{
                    Toast.makeText(getApplicationContext(),"Cannot jump backward 5 seconds",
                            Toast.LENGTH_SHORT).show();
                }
                if(!playbtn.isEnabled()){
                    playbtn.setEnabled(true);
                }
            }
        });

    }
    // a track that cannot be loaded or played is released, and play can be tapped again
    private final MediaPlayer.OnErrorListener playError = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Toast.makeText(getApplicationContext(), "Cannot play audio", Toast.LENGTH_SHORT).show();
            hdlr.removeCallbacks(UpdateSongTime);
            mp.release();
            mPlayer = null;
            pausebtn.setEnabled(false);
            pausebtn.setVisibility(View.GONE);
            playbtn.setEnabled(true);
            playbtn.setVisibility(View.VISIBLE);
            // Returning true marks the error as handled, so MediaPlayer does not go on to call an
            // OnCompletionListener. mPlayer is cleared so the next play tap builds a new player.
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Polling stops before release so the runnable never reads the position of a released
        // player.
        hdlr.removeCallbacks(UpdateSongTime);
        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }

    // refreshes the elapsed time and seek bar every 100 ms
    private Runnable UpdateSongTime = new Runnable() {
        @Override
        public void run() {
            sTime = mPlayer.getCurrentPosition();
            startTime.setText(String.format("%d : %d",
                    TimeUnit.MILLISECONDS.toMinutes(sTime),
                    TimeUnit.MILLISECONDS.toSeconds(sTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(sTime))));
            songPrgs.setProgress(sTime);
            // Reschedules itself, so the loop runs until pause, an error or onDestroy removes it.
            hdlr.postDelayed(this, 100);
        }
    };
}
