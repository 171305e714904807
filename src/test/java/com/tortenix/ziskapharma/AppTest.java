package com.tortenix.ziskapharma;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.tortenix.ziskapharma.utilities.CommonKeys;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.ApiStubServer;

/**
 * Base of the app's tests: the API server replacement runs in this JVM on the ports that the
 * JVM's proxy settings name (http, and https through CONNECT), from its seed data for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = ApiStubServer.start(Integer.getInteger("http.proxyPort"), Integer.getInteger("https.proxyPort"));
        }
        server.reset();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the seed user with id 1 as signed in, as LoginActivity does. */
    protected static void signIn() {
        store(CommonKeys.USER_ID, "1");
        store(CommonKeys.USER_NAME, "Rahim Uddin");
        store(CommonKeys.USERNAME, "rahim");
        store(CommonKeys.EMAIL, "rahim@ziska.example");
        store(CommonKeys.EMP_ID, "EMP-1001");
        store(CommonKeys.DESIGNATION, "Medical Promotion Officer");
        store(CommonKeys.PROFILE_IMAGE, "user_1.png");
    }

    protected static void store(String key, String value) {
        CommonFunctions.savePreferences(context(), key, value);
    }

    protected static String stored(String key) {
        return CommonFunctions.getPreferences(context(), key);
    }

    /**
     * Runs the main looper until the condition holds: network answers arrive on other threads.
     * Robolectric's clock stands still, so the wait counts its tries.
     */
    protected static void await(BooleanSupplier condition) {
        for (int tries = 0; ; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (tries == 750) {
                fail("condition not met in 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the steps while the API server holds back its answers, so none arrives before they end. */
    protected static void whileServerWaits(Runnable steps) {
        synchronized (server) {
            steps.run();
        }
    }

    protected static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Waits for the snackbar shown in the activity, takes its text, then lets it time out: Material's
     * SnackbarManager outlives each test and holds a snackbar queued behind the current one only
     * weakly, so a garbage collection could drop it before it shows.
     */
    protected static String awaitSnackbar(Activity activity) {
        await(() -> snackbarText(activity) != null);
        String shown = snackbarText(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shown;
    }

    /** The text of the snackbar shown in the activity, or null. */
    private static String snackbarText(Activity activity) {
        View view = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static int childCount(Activity activity, int id) {
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }
}
