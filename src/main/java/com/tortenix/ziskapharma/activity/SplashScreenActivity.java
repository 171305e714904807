/*
 * Entry screen that waits for a tap on a next arrow and then routes by login state. An empty
 * stored user id leads to LoginActivity; any other id leads to MainActivity flagged
 * "splashscreen". The id is read once in onCreate. The splash finishes after starting either
 * target, so back does not return to it. A timed variant posts the same routing after a
 * three-second delay.
 */
package com.tortenix.ziskapharma.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortenix.ziskapharma.MainActivity;
import com.tortenix.ziskapharma.R;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.tortenix.ziskapharma.utilities.CommonKeys;

public class SplashScreenActivity extends AppCompatActivity {
    ImageView iv_next;
    String userId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.setStatusBarGradiant(this);
        setContentView(R.layout.activity_splash_screen);

        iv_next=findViewById(R.id.iv_next);
        // Read before the listener is set; the click handler uses this cached value and does not
        // re-read preferences.
        userId = CommonFunctions.getPreferences(SplashScreenActivity.this, CommonKeys.USER_ID);
        initListenerContents();
    }

    private void initListenerContents() {
        iv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored id sends the user to login; any other value goes to the main
                // screen.
                if(userId.equalsIgnoreCase("")){
                    Intent intent = new Intent(SplashScreenActivity.this , LoginActivity.class);
                    startActivity(intent);
                    // finish removes the splash so back from the next screen does not return here.
                    finish();
                }else{
                    Intent intent = new Intent(SplashScreenActivity.this , MainActivity.class);
                    intent.putExtra("PageFlag","splashscreen");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void gotoMainPage() {
        // The Handler uses the main thread's looper when created there; its Runnable runs 3000 ms
        // later with the same routing as the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(userId.equalsIgnoreCase("")){
                    Intent intent = new Intent(SplashScreenActivity.this , LoginActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(SplashScreenActivity.this , MainActivity.class);
                    intent.putExtra("PageFlag","splashscreen");
                    startActivity(intent);
                    finish();
                }


            }
        },3000);
    }
}
