/*
 * Checks the splash screen's Next button and the login form under Robolectric. The splash screen
 * opens login without a stored user and the main screen with one. A correct sign-in stores the
 * user's profile fields, a wrong password shows the server's message in a snackbar, and an empty
 * field is prompted for before any request. login sets up a fresh LoginActivity, fills both fields
 * and taps the button, leaving the waiting to each test.
 */
package com.tortenix.ziskapharma.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.tortenix.ziskapharma.AppTest;
import com.tortenix.ziskapharma.MainActivity;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.utilities.CommonKeys;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 1 and 2: the launcher screen and signing in against the stub server. */
public class StartAndLoginTest extends AppTest {

    @Test
    public void nextWithoutStoredUserOpensLogin() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        splash.findViewById(R.id.iv_next).performClick();
        // The started intent is read right after the click, without waiting.
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void nextWithStoredUserOpensMainScreen() {
        // Stores a signed-in user first, so the same tap now leads to the main screen.
        signIn();
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        splash.findViewById(R.id.iv_next).performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The main screen receives a PageFlag telling it that it was opened from the splash
        // screen.
        assertEquals("splashscreen", started.getStringExtra("PageFlag"));
    }

    @Test
    public void signInStoresTheUserAndOpensMainScreen() {
        LoginActivity login = login("karima@ziska.example", "karima456");
        // Sign-in goes through the server, so the test waits for the main screen to be started
        // before reading the stored values.
        Intent started = awaitStarted(login);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Each profile field of the user is stored under its own CommonKeys entry. All seven are
        // checked one by one.
        assertEquals("2", stored(CommonKeys.USER_ID));
        assertEquals("Karima Begum", stored(CommonKeys.USER_NAME));
        assertEquals("karima", stored(CommonKeys.USERNAME));
        assertEquals("karima@ziska.example", stored(CommonKeys.EMAIL));
        assertEquals("EMP-1002", stored(CommonKeys.EMP_ID));
        assertEquals("Area Manager", stored(CommonKeys.DESIGNATION));
        assertEquals("user_2.png", stored(CommonKeys.PROFILE_IMAGE));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity login = login("karima@ziska.example", "wrong");
        assertEquals("Invalid email or password", awaitSnackbar(login));
        // The failed attempt must leave the stored user id empty.
        assertEquals("", stored(CommonKeys.USER_ID));
    }

    @Test
    public void emptyFieldsAreAskedFor() {
        // Each empty-field case uses a fresh activity, so one case's snackbar cannot satisfy the
        // other.
        LoginActivity noEmail = login("", "karima456");
        assertEquals("Enter your email address", awaitSnackbar(noEmail));
        LoginActivity noPassword = login("karima@ziska.example", "");
        assertEquals("Enter your password", awaitSnackbar(noPassword));
    }

    private static LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edt_user_email)).setText(email);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        // Returns right after the tap, before any reply, so callers wait for the snackbar or the
        // started screen themselves.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }
}
