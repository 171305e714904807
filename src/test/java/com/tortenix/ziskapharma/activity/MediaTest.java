/*
 * Covers the videos screen reached from the main screen's drawer, the video and audio links on the
 * literature screen, and the audio player's play, pause, seek, error and release handling.
 * Robolectric's ShadowMediaPlayer is given media info keyed on AUDIO_URL, which sets each track's
 * duration and preparation delay. The play helper records the MediaPlayer that a Play tap creates,
 * so tests can check that player's state and position. The tap helper runs the main looper after
 * each click, so posted callbacks and toasts have run before the assertions read them. Video
 * downloads are checked by comparing the contents of the files saved under Downloads/My_Video with
 * the bytes of files under stubs/uploads/videos.
 */
package com.tortenix.ziskapharma.activity;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.AppTest;
import com.tortenix.ziskapharma.MainActivity;
import com.tortenix.ziskapharma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 16 (audio), 17 (video player) and 22 (videos screen). */
public class MediaTest extends AppTest {

    private static final String AUDIO_URL = UtilsApi.BASE_URL_LITERATURE_AUDIO + "lit_audio.mp3";

    @Test
    public void drawerVideoListsProductsWithTheirVideosPlaysAndDownloads() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("PageFlag", "login")).setup().get();
        main.findViewById(R.id.ll_item_video).performClick();
        Intent started = awaitStarted(main);
        assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());

        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        RecyclerView list = videos.findViewById(R.id.recyclerViewVideo);
        await(() -> list.getAdapter() != null);
        // Measure and layout are needed before the product rows exist as children.
        layout(list);
        assertEquals(2, list.getChildCount());
        // Row i of this table holds, in order, the two video titles expected under product i.
        String[][] titles = {{"Zisatin mode of action", "Zisatin patient guide"}, {"Gastrozis in GERD", "Gastrozis dosing"}};
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            // Clicking a product header expands its child list, and the list needs another layout
            // before the child RecyclerView creates its rows.
            row.findViewById(R.id.lin_product).performClick();
            assertEquals(View.VISIBLE, row.findViewById(R.id.lin_child_list).getVisibility());
            layout(list);
            RecyclerView child = row.findViewById(R.id.child_recyclerview);
            assertEquals(2, child.getChildCount());
            assertArrayEquals(titles[i], new String[]{text(child.getChildAt(0), R.id.tv_video_name),
                    text(child.getChildAt(1), R.id.tv_video_name)});
        }
        // A second click on each header collapses it again, so the child list is GONE.
        for (int i = 0; i < 2; i++) {
            list.getChildAt(i).findViewById(R.id.lin_product).performClick();
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.lin_child_list).getVisibility());
        }

        // Row views are captured by position: the first product's second video and the second
        // product's second video. They are clicked later even though their lists are collapsed.
        View guide = ((RecyclerView) list.getChildAt(0).findViewById(R.id.child_recyclerview)).getChildAt(1);
        View video = ((RecyclerView) list.getChildAt(1).findViewById(R.id.child_recyclerview)).getChildAt(1);
        // Tapping a video name plays it in the VideoView on this screen; nothing new is started,
        // and the URI is BASE_URL_VIDEOS plus the file name.
        video.findViewById(R.id.tv_video_name).performClick();
        ShadowVideoView player = shadowOf((VideoView) videos.findViewById(R.id.videoView));
        assertEquals(UtilsApi.BASE_URL_VIDEOS + "clip.mp4", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My_Video");
        byte[] first = Files.readAllBytes(Paths.get("stubs/uploads/videos/guide.mp4"));
        byte[] second = Files.readAllBytes(Paths.get("stubs/uploads/videos/clip.mp4"));
        try {
            guide.findViewById(R.id.tv_download).performClick();
            // Contents are compared as Arrays.toString text, because byte arrays use identity for
            // equals, so List.contains would never match raw arrays.
            await(() -> saved(folder).contains(Arrays.toString(first)));
            Thread.sleep(1_000);
            video.findViewById(R.id.tv_download).performClick();
            await(() -> saved(folder).size() == 2 && saved(folder).contains(Arrays.toString(second)));
            assertTrue(saved(folder).contains(Arrays.toString(first)));
        } finally {
            // Cleanup runs even when an assertion fails, so files from one run are gone before the
            // next; listFiles returns null if the folder was never created.
            File[] saved = folder.listFiles();
            for (File f : saved == null ? new File[0] : saved) f.delete();
            folder.delete();
        }
    }

    @Test
    public void literatureVideoLinkPlaysTheLiteratureVideo() {
        Intent started = tapInLiterature(R.id.tv_play_video);
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("clip.mp4", started.getStringExtra("VideoFile"));

        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, started).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals(UtilsApi.BASE_URL_LITERATURE_VIDEO + "clip.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void literatureAudioLinkPlaysTheAudioAndShowsItsDuration() {
        Intent started = tapInLiterature(R.id.tv_listen_audio);
        assertEquals(AudioActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("lit_audio.mp3", started.getStringExtra("AudioFile"));

        // The duration is 83,000 ms and the preparation delay is 0, so the player reaches STARTED
        // within the tap.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_URL), new ShadowMediaPlayer.MediaInfo(83_000, 0));
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class, started).setup().get();
        ShadowMediaPlayer player = shadowOf(play(audio));
        assertEquals(DataSource.toDataSource(AUDIO_URL), player.getDataSource());
        assertEquals(State.STARTED, player.getState());
        // 83,000 ms is 1 minute 23 seconds, shown as "1 : 23 " with its trailing space.
        assertEquals("1 : 23 ", text(audio, R.id.txtSongTime));
        assertEquals(83_000, ((SeekBar) audio.findViewById(R.id.sBar)).getMax());
        assertEquals(View.GONE, audio.findViewById(R.id.btnPlay).getVisibility());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.btnPause).getVisibility());

        // A fresh screen opened after the track is registered with 12,000 ms shows a seek bar
        // maximum of 12,000, so the maximum comes from the newly prepared player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_URL), new ShadowMediaPlayer.MediaInfo(12_000, 0));
        AudioActivity again = Robolectric.buildActivity(AudioActivity.class, started).setup().get();
        play(again);
        assertEquals(12_000, ((SeekBar) again.findViewById(R.id.sBar)).getMax());
    }

    @Test
    public void audioJumpsFiveSecondsWithinTheTrackAndPauses() {
        // The track is 12,000 ms long, which limits forward jumps to two.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_URL), new ShadowMediaPlayer.MediaInfo(12_000, 0));
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class,
                new Intent().putExtra("AudioFile", "lit_audio.mp3")).setup().get();
        MediaPlayer player = play(audio);
        int start = player.getCurrentPosition();

        // A backward jump at the start would go below zero, so it is refused with a toast and the
        // position does not move.
        tap(audio, R.id.btnBackward);
        assertEquals("Cannot jump backward 5 seconds", ShadowToast.getTextOfLatestToast());
        assertEquals(start, player.getCurrentPosition());
        tap(audio, R.id.btnForward);
        assertEquals(5_000, player.getCurrentPosition());
        tap(audio, R.id.btnForward);
        assertEquals(10_000, player.getCurrentPosition());
        // A third forward jump would reach 15,000 ms, past the 12,000 ms end, so it is refused and
        // the position stays at 10,000.
        tap(audio, R.id.btnForward);
        assertEquals("Cannot jump forward 5 seconds", ShadowToast.getTextOfLatestToast());
        assertEquals(10_000, player.getCurrentPosition());
        tap(audio, R.id.btnBackward);
        assertEquals(5_000, player.getCurrentPosition());
        // After a backward jump to 5,000, 1,100 ms of playback reach about 6,100 ms, which the
        // start-time label shows as whole seconds, "0 : 6".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_100));
        assertEquals("0 : 6", text(audio, R.id.txtStartTime));

        tap(audio, R.id.btnPause);
        assertEquals(State.PAUSED, shadowOf(player).getState());
        assertEquals("Pausing Audio", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.btnPlay).getVisibility());
        assertEquals(View.GONE, audio.findViewById(R.id.btnPause).getVisibility());
        // Two seconds idle while paused leave the label at "0 : 6", so the position and its
        // display do not advance during a pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("0 : 6", text(audio, R.id.txtStartTime));

        AudioActivity next = Robolectric.buildActivity(AudioActivity.class,
                new Intent().putExtra("AudioFile", "lit_audio.mp3")).setup().get();
        // On a new screen where Play was never tapped, a forward jump is still refused with the
        // same toast.
        tap(next, R.id.btnForward);
        assertEquals("Cannot jump forward 5 seconds", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void audioPreparesInTheBackgroundResumesAfterPauseAndIsReleasedOnLeaving() {
        // A 500 ms preparation delay shows that preparation runs in the background: the player is
        // PREPARING right after the tap and STARTED only once the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_URL), new ShadowMediaPlayer.MediaInfo(12_000, 500));
        ActivityController<AudioActivity> screen = Robolectric.buildActivity(AudioActivity.class,
                new Intent().putExtra("AudioFile", "lit_audio.mp3")).setup();
        AudioActivity audio = screen.get();
        MediaPlayer player = play(audio);
        assertEquals(State.PREPARING, shadowOf(player).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(State.STARTED, shadowOf(player).getState());
        int position = player.getCurrentPosition();

        tap(audio, R.id.btnPause);
        // Play after a pause creates no new player, so play returns null, and the existing player
        // resumes from the same position.
        assertNull(play(audio));
        assertEquals(State.STARTED, shadowOf(player).getState());
        assertEquals(position, player.getCurrentPosition());

        screen.destroy();
        // Destroying the screen releases its player, which moves it to END.
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void audioThatCannotBeLoadedSaysSoAndCanBeTriedAgain() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO_URL), new ShadowMediaPlayer.MediaInfo(12_000, 500));
        AudioActivity audio = Robolectric.buildActivity(AudioActivity.class,
                new Intent().putExtra("AudioFile", "lit_audio.mp3")).setup().get();
        MediaPlayer player = play(audio);
        // The error listener is fired by hand with an unknown-error code.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
        assertEquals("Cannot play audio", ShadowToast.getTextOfLatestToast());
        assertEquals(State.END, shadowOf(player).getState());
        assertEquals(View.VISIBLE, audio.findViewById(R.id.btnPlay).getVisibility());
        // A non-null result shows the next Play tap creates a new player in place of the released
        // one.
        assertNotNull(play(audio));
    }

    /**
     * Waits until the product name shows, so the literature has loaded before the link is clicked,
     * then returns the intent that the click started, or null if none was started.
     */
    private static Intent tapInLiterature(int link) {
        LiteratureActivity literature = Robolectric.buildActivity(LiteratureActivity.class,
                new Intent().putExtra("ProductId", "1")).setup().get();
        await(() -> "Zisatin 10".equals(text(literature, R.id.tv_product_name)));
        literature.findViewById(link).performClick();
        return shadowOf(literature).getNextStartedActivity();
    }

    private static MediaPlayer play(AudioActivity audio) {
        // The one-element array holds the created player, because a lambda can only write to
        // effectively final captures; it stays null when the tap creates no player.
        MediaPlayer[] created = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = player);
        tap(audio, R.id.btnPlay);
        return created[0];
    }

    /**
     * Idling the main looper runs the callbacks posted by the click, such as preparation, toasts
     * and visibility changes, before the caller asserts.
     */
    private static void tap(AudioActivity audio, int button) {
        audio.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Exact 1080 by 4000 specs give every row room to lay out, so they exist as children.
     */
    private static void layout(RecyclerView rv) {
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    /** The contents of each file in the folder, as text. */
    private static List<String> saved(File folder) {
        // If any file cannot be read, the whole list is cleared, so the caller's await condition
        // is false for that round.
        List<String> contents = new ArrayList<>();
        try {
            for (File file : folder.listFiles() == null ? new File[0] : folder.listFiles())
                contents.add(Arrays.toString(Files.readAllBytes(file.toPath())));
        } catch (Exception e) {
            contents.clear();
        }
        return contents;
    }
}
