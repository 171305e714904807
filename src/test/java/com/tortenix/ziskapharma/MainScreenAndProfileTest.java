/*
 * Drives the main screen, the profile screens and the password change through Robolectric, against
 * the in-JVM API server from AppTest, which is reset from its seed data before each test. Each
 * test stores the signed-in user first, builds the activity with the page flag it needs, taps
 * views and waits on the main looper for network replies. Started screens are checked by the class
 * name in the Intent that Robolectric records, because the next activity is never actually
 * launched. Some tests then call the API service directly to confirm what the server kept.
 */
package com.tortenix.ziskapharma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.tortenix.ziskapharma.ApiUtilities.UtilsApi;
import com.tortenix.ziskapharma.activity.LoginActivity;
import com.tortenix.ziskapharma.activity.ProductGroupActivity;
import com.tortenix.ziskapharma.activity.ProductSearchActivity;
import com.tortenix.ziskapharma.activity.QuizListActivity;
import com.tortenix.ziskapharma.activity.UpdateProfileActivity;
import com.tortenix.ziskapharma.activity.UploadProfileImageActivity;
import com.tortenix.ziskapharma.fragments.ChangePasswordFragment;
import com.tortenix.ziskapharma.fragments.DashboardFragment;
import com.tortenix.ziskapharma.fragments.ProfileFragment;
import com.tortenix.ziskapharma.models.login.ParamsLogin;
import com.tortenix.ziskapharma.models.profile.ProfileData;
import com.tortenix.ziskapharma.utilities.CommonKeys;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** Jobs 3, 4, 23-26: main screen, logout, profile, profile update, new picture, password change. */
public class MainScreenAndProfileTest extends AppTest {

    /**
     * Clicks run synchronously, so each started Intent can be read right after its click, with no
     * await.
     */
    @Test
    public void mainScreenShowsTheUserAndTheDashboardAndStartsScreens() {
        signIn();
        MainActivity main = main(new Intent().putExtra("PageFlag", "login"));
        assertEquals("Rahim Uddin", text(main, R.id.tv_username));
        assertEquals("rahim@ziska.example", text(main, R.id.tv_email));
        assertEquals("EMP-1001", text(main, R.id.tv_emp_id));
        assertEquals("Medical Promotion Officer", text(main, R.id.tv_designation));
        // The login page flag makes MainActivity open with the dashboard fragment in flContent.
        assertTrue(shown(main) instanceof DashboardFragment);
        main.findViewById(R.id.ll_dashboard_quiz).performClick();
        assertStarted(QuizListActivity.class, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.ll_item_product).performClick();
        assertStarted(ProductGroupActivity.class, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.iv_search).performClick();
        assertStarted(ProductSearchActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Logout leaves "" under each user key. Since getPreferences also returns "" for a missing
     * key, these checks pass whether the values were blanked or removed.
     */
    @Test
    public void logoutBlanksTheStoredUserAndOpensLogin() {
        signIn();
        MainActivity main = main(new Intent().putExtra("PageFlag", "login"));
        main.findViewById(R.id.ll_item_logout).performClick();
        assertStarted(LoginActivity.class, shadowOf(main).getNextStartedActivity());
        for (String key : new String[]{CommonKeys.USER_ID, CommonKeys.USER_NAME, CommonKeys.USERNAME, CommonKeys.EMAIL,
                CommonKeys.EMP_ID, CommonKeys.DESIGNATION, CommonKeys.PROFILE_IMAGE}) {
            assertEquals(key, "", stored(key));
        }
        // Confirms the main screen called finish after starting the login screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileFromTheDrawerShowsTheDetailsAndOpensTheEditScreen() {
        signIn();
        MainActivity main = main(new Intent().putExtra("PageFlag", "login"));
        main.findViewById(R.id.ll_item_profile).performClick();
        // The fragment swap goes through the fragment manager, so the test waits for it rather
        // than reading the container straight after the click.
        await(() -> shown(main) instanceof ProfileFragment);
        View profile = shown(main).getView();
        // Profile details come from the server, so the name is awaited before the other fields are
        // read. The ten expected values below are the seed user's, matched by index with ids.
        await(() -> text(profile, R.id.tv_name).equals("Rahim Uddin"));
        String[] expected = {"Medical Promotion Officer", "EMP-1001", "rahim@ziska.example", "01710000001",
                "Dhanmondi", "T-101", "Dhaka South", "A-11", "Dhaka", "R-1"};
        int[] ids = {R.id.tv_designation, R.id.tv_emp_id, R.id.tv_email, R.id.tv_mobile, R.id.tv_teritory,
                R.id.tv_teritory_code, R.id.tv_area, R.id.tv_area_code, R.id.tv_region, R.id.tv_region_code};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(profile, ids[i]));
        }
        profile.findViewById(R.id.iv_profile_edit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertStarted(UpdateProfileActivity.class, edit);
        // The edit screen receives the stored user id "1" as its UserID extra.
        assertEquals("1", edit.getStringExtra("UserID"));
    }

    /**
     * An empty first name must first be refused with a snackbar. The filled form is then sent and
     * the screen returns to MainActivity. Finally, both the server's copy and the stored name and
     * designation must show the new values.
     */
    @Test
    public void updateProfileAsksForTheFirstNameThenSendsTheFieldsAndReturnsToTheProfile() throws Exception {
        signIn();
        UpdateProfileActivity update = Robolectric.buildActivity(UpdateProfileActivity.class,
                new Intent().putExtra("UserID", "1")).setup().get();
        EditText first = update.findViewById(R.id.edt_firstname);
        // The form is filled from the server's profile, so the test waits for the seed first name
        // before clearing it.
        await(() -> first.getText().toString().equals("Rahim"));
        first.setText("");
        update.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter your first name", awaitSnackbar(update));

        first.setText("First");
        ((EditText) update.findViewById(R.id.edt_lastname)).setText("Last");
        ((EditText) update.findViewById(R.id.edt_designation)).setText("Area Manager");
        update.findViewById(R.id.btn_submit).performClick();
        Intent back = awaitStarted(update);
        assertStarted(MainActivity.class, back);
        assertEquals("updateProfile", back.getStringExtra("PageFlag"));
        // Reads the profile back straight from the API. The three edited fields have changed, and
        // the phone, left alone, keeps its seed value.
        ProfileData user = UtilsApi.getOthersAPIService().getProfileDetails("1").execute().body().getResult();
        assertEquals("First", user.getFirstName());
        assertEquals("Last", user.getLastName());
        assertEquals("Area Manager", user.getDesignation());
        assertEquals("01710000001", user.getPhone());
        // The stored display name is the first and last names joined by one space: "First" + " " +
        // "Last".
        assertEquals("First Last", stored(CommonKeys.USER_NAME));
        assertEquals("Area Manager", stored(CommonKeys.DESIGNATION));

        // Building MainActivity from the returned Intent, whose PageFlag is updateProfile, must
        // open the profile fragment and show the new name in tv_username.
        MainActivity main = main(back);
        assertTrue(shown(main) instanceof ProfileFragment);
        assertEquals("First Last", text(main, R.id.tv_username));
    }

    /**
     * An upload without a picture must fail with a snackbar. The picker Intent is then answered
     * with a content URI backed by a seed image's bytes. The upload must store a new file name and
     * write those same bytes into the server's profile folder.
     */
    @Test
    public void newPictureIsAskedForThenUploadedAndStored() throws Exception {
        signIn();
        UploadProfileImageActivity upload = Robolectric.buildActivity(UploadProfileImageActivity.class,
                new Intent().putExtra("UserID", "1")).setup().get();
        upload.findViewById(R.id.btn_upload).performClick();
        assertEquals("Please choose an image", awaitSnackbar(upload));

        upload.findViewById(R.id.btn_choose_image).performClick();
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Robolectric has no gallery, so the picked image is an input stream registered for a
        // made-up content URI. That URI is fed back through receiveResult as the picker's answer.
        byte[] png = Files.readAllBytes(Paths.get("stubs/uploads/profile/user_2.png"));
        Uri uri = Uri.parse("content://com.example.gallery/picked.png");
        shadowOf(upload.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        upload.findViewById(R.id.btn_upload).performClick();
        Intent back = awaitStarted(upload);
        // The stored name, not a fixed one, locates the uploaded file, because the server builds
        // it from the user id, with the prefix profile_1_ for user 1.
        Path file = Paths.get("stubs/uploads/profile", stored(CommonKeys.PROFILE_IMAGE));
        try {
            assertTrue(stored(CommonKeys.PROFILE_IMAGE).startsWith("profile_1_"));
            assertArrayEquals(png, Files.readAllBytes(file));
            assertStarted(MainActivity.class, back);
            assertEquals("profileImage", back.getStringExtra("PageFlag"));
        } finally {
            // The uploaded file is deleted even when an assertion fails, so later runs start from
            // the seed folder.
            Files.deleteIfExists(file);
        }
    }

    /**
     * Three submissions go through the same form. Mismatched new passwords get the app's
     * string-resource message, a wrong old password gets the server's refusal, and the right one
     * succeeds. Sign-in must then work only with the new password.
     */
    @Test
    public void changePasswordChecksTheNewPasswordsAndTheOldOneThenChangesIt() throws Exception {
        signIn();
        MainActivity main = main(new Intent().putExtra("PageFlag", "login"));
        main.findViewById(R.id.ll_item_change_password).performClick();
        await(() -> shown(main) instanceof ChangePasswordFragment);
        View form = shown(main).getView();

        assertEquals(main.getString(R.string.txt_password_not_match), changePassword(main, form, "rahim123", "new-pass", "new-past"));
        assertEquals("Old password is incorrect", changePassword(main, form, "rahim12", "new-pass", "new-pass"));
        assertEquals("Password changed successfully", changePassword(main, form, "rahim123", "new-pass", "new-pass"));
        // On success the app starts MainActivity again with the dashboard flag.
        Intent started = awaitStarted(main);
        assertStarted(MainActivity.class, started);
        assertEquals("dashboard", started.getStringExtra("PageFlag"));
        // Signs in directly through the API. The server's status string is "true" for the new
        // password and "false" for the old one, showing that the change was stored.
        assertEquals("true", signInStatus("new-pass"));
        assertEquals("false", signInStatus("rahim123"));
    }

    private static MainActivity main(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Returns the fragment currently in the flContent container, or null.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.flContent);
    }

    /**
     * Compares class names because Robolectric only records the Intent and never starts the
     * screen.
     */
    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Fills the form, submits it and returns the snackbar shown. */
    private static String changePassword(Activity activity, View form, String old, String next, String confirm) {
        ((EditText) form.findViewById(R.id.edt_old_password)).setText(old);
        ((EditText) form.findViewById(R.id.edt_new_password)).setText(next);
        ((EditText) form.findViewById(R.id.edt_confirm_password)).setText(confirm);
        // awaitSnackbar also lets the snackbar time out, so the next call in the same test sees
        // only its own message.
        form.findViewById(R.id.btn_submit).performClick();
        return awaitSnackbar(activity);
    }

    /**
     * Calls the login API synchronously from the test thread and returns its raw status string.
     */
    private static String signInStatus(String password) throws Exception {
        return UtilsApi.getOthersAPIService().doLogin(new ParamsLogin("rahim@ziska.example", password))
                .execute().body().getStatus();
    }
}
