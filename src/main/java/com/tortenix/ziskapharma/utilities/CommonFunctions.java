package com.tortenix.ziskapharma.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.tortenix.ziskapharma.R;

/**
 * Helpers shared by the screens: status bar gradient, stored preferences and null-safe strings.
 */
public class CommonFunctions {

    private static final String PREFS_NAME = "ZiskaPharmaPrefs";

    /** Lets the window's gradient background show behind a transparent status bar (API 21+). */
    public static void setStatusBarGradiant(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_gradient));
        }
    }

    /** Returns the stored value of key, or "" when none is stored. */
    public static String getPreferences(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public static void savePreferences(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }

    /** Returns "" for null, else the value itself. */
    public static String optStringNullCheckValue(String value) {
        return value == null ? "" : value;
    }
}
