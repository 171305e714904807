/*
 * Runs the app's main screen: a toolbar, a navigation drawer whose header shows the signed-in
 * user's name, email, employee id, designation and profile picture from stored preferences, and a
 * content frame that holds one fragment at a time. onCreate picks the first fragment from the
 * "PageFlag" extra, then wires the drawer rows so that some swap the fragment in the frame while
 * others start separate activities or log out. The field fragment is shared by onClick and
 * selectDrawerItem, so a menu selection shows whatever fragment the last tap left there. The
 * drawer toggle slides the content and toolbar along with the drawer. Back either opens the drawer
 * or, when it is already open, needs a second press within two seconds to exit.
 */
package com.tortenix.ziskapharma;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortenix.ziskapharma.activity.CyclePlanActivity;
import com.tortenix.ziskapharma.activity.LoginActivity;
import com.tortenix.ziskapharma.activity.ProductGroupActivity;
import com.tortenix.ziskapharma.activity.ProductSearchActivity;
import com.tortenix.ziskapharma.activity.QuizListActivity;
import com.tortenix.ziskapharma.activity.VideoActivity;
import com.tortenix.ziskapharma.fragments.ChangePasswordFragment;
import com.tortenix.ziskapharma.fragments.DashboardFragment;
import com.tortenix.ziskapharma.fragments.ProfileFragment;
import com.tortenix.ziskapharma.utilities.CommonFunctions;
import com.tortenix.ziskapharma.utilities.CommonKeys;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Context context;
    private DrawerLayout mDrawer;
    private Toolbar toolbar;
    private TextView txttoolbar;
    private NavigationView nvDrawer;
    private ActionBarDrawerToggle drawerToggle;
    private FrameLayout fm;
    private TextView tv_username, tv_email, tv_emp_id,tv_designation;
    ImageView iv_search,profile_image;
    private LinearLayout ll_item_dashboard,ll_item_product,ll_item_cycle_plan,ll_item_quiz,ll_item_video,ll_item_profile,ll_item_change_password,ll_item_logout;
    /**
     * Most recently chosen fragment; onClick resets it to null on every tap and sets it only for
     * rows that stay in this activity, so selectDrawerItem sees null after a row that starts
     * another screen.
     */
    private Fragment fragment = null;

    private TextView drawer_item_home, drawer_item_communicate, drawer_apps_related;
    /**
     * These user details are read once in onCreate and copied into the drawer header; nothing
     * re-reads them later in this class.
     */
    String userName = "";
    String userEmail = "";
    String empId =  "";
    String designation = "";

    /**
     * Holds the "PageFlag" extra; onCreate calls equalsIgnoreCase on it, so every intent that
     * starts this activity must carry that extra or getStringExtra returns null.
     */
    String pageFlag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonFunctions.setStatusBarGradiant(MainActivity.this);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txttoolbar = (TextView) toolbar.findViewById(R.id.txttoolbar);
        context = this;
        // The getSupportActionBar calls below depend on the toolbar being installed as the action
        // bar here first.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pageFlag = getIntent().getStringExtra("PageFlag");

        userName = CommonFunctions.getPreferences(this, CommonKeys.USER_NAME);
        userEmail = CommonFunctions.getPreferences(this, CommonKeys.EMAIL);
        empId = CommonFunctions.getPreferences(this, CommonKeys.EMP_ID);
        designation = CommonFunctions.getPreferences(this, CommonKeys.DESIGNATION);

        profile_image =  findViewById(R.id.profile_image);

        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // setDisplayOptions with a single flag replaces all display options, so only home-as-up
        // stays on and the title is hidden along with the blank text set around it.
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_launcher);
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fm = (FrameLayout) findViewById(R.id.flContent);

        nvDrawer = (NavigationView) findViewById(R.id.nvView);
        setupDrawerContent(nvDrawer);

        // A null tint list keeps the menu icons in their own colors instead of the default tint.
        nvDrawer.setItemIconTintList(null);

        // The toggle must exist before onPostCreate and onConfigurationChanged, which both call
        // into it.
        drawerToggle = setupDrawerToggle();
        mDrawer.setDrawerListener(drawerToggle);

        txttoolbar.setText(getResources().getString(R.string.txt_app_name ));

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A flag of "profileImage" or "updateProfile" in any letter case opens on the profile
        // fragment; any other value, including "", opens the dashboard.
        if (pageFlag.equalsIgnoreCase("profileImage") || pageFlag.equalsIgnoreCase("updateProfile")) {
            fragment = new ProfileFragment();
        } else {
            fragment = new DashboardFragment();
        }
        fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();

        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_emp_id = (TextView) findViewById(R.id.tv_emp_id);
        tv_designation = (TextView) findViewById(R.id.tv_designation);

        iv_search = (ImageView) findViewById(R.id.iv_search);

        tv_username.setText(userName);
        tv_email.setText(userEmail);
        tv_emp_id.setText(empId);
        tv_designation.setText(designation);
        // These run after the header views above are found; loadProfileImage draws into
        // profile_image, found earlier in onCreate.
        initUI();
        initListenerContents();
        loadProfileImage();
    }

    /**
     * Builds the image address by appending the stored file name to the upload folder path. Disk
     * caching is off and the memory cache is skipped, so a new picture saved under the same name
     * is fetched fresh each time. The profile icon shows while loading and again if the load
     * fails.
     */
    private void loadProfileImage() {

        String url = "http://pharma-portal.example/uploads/profile/" + CommonFunctions.getPreferences(MainActivity.this, CommonKeys.PROFILE_IMAGE);
        Log.e("profile", url);
        Glide.with(this).load(url)
                .centerCrop()
                .placeholder(R.drawable.profile_icon)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .error(R.drawable.profile_icon)
                .into(profile_image);

    }

    private void initListenerContents() {
        // The search icon opens product search with no extras.
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ProductSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Every drawer row uses this activity as its listener, so all row taps meet in onClick and are
     * told apart by view id.
     */
    private void initUI() {
        ll_item_dashboard = (LinearLayout) findViewById(R.id.ll_item_dashboard);
        ll_item_dashboard.setOnClickListener(this);
        ll_item_product = (LinearLayout) findViewById(R.id.ll_item_product);
        ll_item_product.setOnClickListener(this);
        ll_item_cycle_plan = (LinearLayout) findViewById(R.id.ll_item_cycle_plan);
        ll_item_cycle_plan.setOnClickListener(this);
        ll_item_quiz = (LinearLayout) findViewById(R.id.ll_item_quiz);
        ll_item_quiz.setOnClickListener(this);
        ll_item_video = (LinearLayout) findViewById(R.id.ll_item_video);
        ll_item_video.setOnClickListener(this);
        ll_item_profile = (LinearLayout) findViewById(R.id.ll_item_profile);
        ll_item_profile.setOnClickListener(this);
        ll_item_change_password = (LinearLayout) findViewById(R.id.ll_item_change_password);
        ll_item_change_password.setOnClickListener(this);
        ll_item_logout = (LinearLayout) findViewById(R.id.ll_item_logout);
        ll_item_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The transaction is begun for every tap but committed only when a fragment was chosen; an
        // uncommitted one is simply discarded.
        FragmentTransaction transection = getSupportFragmentManager().beginTransaction();
        // Cleared first so that rows which start another activity leave nothing to replace in the
        // frame.
        fragment = null;
        switch (v.getId()) {
            case R.id.ll_item_dashboard:
                fragment = new DashboardFragment();
                mDrawer.closeDrawers();
                txttoolbar.setText(getResources().getString(R.string.txt_app_name));
                break;
            case R.id.ll_item_product:
                Intent intent = new Intent(MainActivity.this, ProductGroupActivity.class);
                // Both extras are present but set to empty strings.
                intent.putExtra("CyclePlanId","");
                intent.putExtra("QuaterPlanId","");
                startActivity(intent);
                mDrawer.closeDrawers();
                // The toolbar text changes even though another activity opens, and it keeps that
                // text when the user comes back.
                txttoolbar.setText(getResources().getString(R.string.txt_about_app ));
                break;
            case R.id.ll_item_cycle_plan:
                Intent cyclePlan = new Intent(MainActivity.this, CyclePlanActivity.class);
                startActivity(cyclePlan);
                mDrawer.closeDrawers();
                txttoolbar.setText(getResources().getString(R.string.txt_cycle_plan ));
                break;
            case R.id.ll_item_quiz:
                Intent quiz = new Intent(MainActivity.this, QuizListActivity.class);
                startActivity(quiz);
                mDrawer.closeDrawers();
                txttoolbar.setText(getResources().getString(R.string.txt_quiz ));
                break;
            case R.id.ll_item_video:
                Intent video = new Intent(MainActivity.this, VideoActivity.class);
                startActivity(video);
                mDrawer.closeDrawers();
                txttoolbar.setText(getResources().getString(R.string.txt_video ));
                break;
            case R.id.ll_item_profile:
                fragment = new ProfileFragment();
                mDrawer.closeDrawers();
                txttoolbar.setText(getResources().getString(R.string.txt_my_profile ));
                break;
            case R.id.ll_item_change_password:
                fragment = new ChangePasswordFragment();
                mDrawer.closeDrawers();
                txttoolbar.setText(getResources().getString(R.string.txt_change_password ));
                break;
            case R.id.ll_item_logout:
                mDrawer.closeDrawers();
                // Logout overwrites every stored user field with an empty string, then opens
                // login; finishAffinity closes this activity and those below it in the task, so
                // back cannot return here.
                CommonFunctions.savePreferences(MainActivity.this, CommonKeys.USER_ID, "");
                CommonFunctions.savePreferences(MainActivity.this, CommonKeys.USER_NAME, "");
                CommonFunctions.savePreferences(MainActivity.this, CommonKeys.USERNAME, "");
                CommonFunctions.savePreferences(MainActivity.this, CommonKeys.EMAIL, "");
                CommonFunctions.savePreferences(MainActivity.this, CommonKeys.EMP_ID, "");
                CommonFunctions.savePreferences(MainActivity.this, CommonKeys.DESIGNATION, "");
                CommonFunctions.savePreferences(MainActivity.this, CommonKeys.PROFILE_IMAGE, "");
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finishAffinity();
                break;
        }
        if (fragment != null) {
            // The four animations are enter, exit, pop-enter and pop-exit, in that order.
            transection.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            transection.replace(R.id.flContent, fragment);
            transection.commit();
        }
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Drawer toggle bound to the toolbar, whose slide callback moves content in step with the
     * drawer.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // slideOffset runs from 0 when closed to 1 when fully open; with a 300 px drawer
                // half open, content and toolbar both shift 150 px, so they are pushed aside
                // rather than covered.
                float translation = nvDrawer.getWidth() * slideOffset;
                fm.setTranslationX(translation);
                toolbar.setTranslationX(translation);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
    }

    private void setupDrawerContent(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        selectDrawerItem(menuItem);
                        // Returning true tells the NavigationView that the selection was handled.
                        return true;
                    }
                }
        );
    }

    /**
     * Shows the shared fragment in the frame and marks the item checked; when fragment is null
     * nothing changes, the item is not checked and the drawer stays open.
     */
    public void selectDrawerItem(MenuItem menuItem) {
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.flContent, fragment).commit();
            menuItem.setChecked(true);
            setTitle(menuItem.getTitle());
            mDrawer.closeDrawers();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shows a toast for any toolbar item, then leaves handling to the base class.
        Toast.makeText(this, "onOptionsItemSelected", Toast.LENGTH_SHORT).show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Run after state is restored so the toggle's indicator matches whether the drawer is
        // open.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Set by the first back press while the drawer is open; a delayed task clears it 2000 ms
     * later.
     */
    boolean doubleBackToExitPressedOnce = false;


    @Override
    public void onBackPressed() {
        // Back with the drawer closed opens it. With it open, a press at t=0 arms the flag and
        // shows a toast, a press at t=1.5 s runs the default back action, and a press at t=2.5 s
        // only arms the flag again.
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Duble tap to exit", Toast.LENGTH_SHORT).show();

            // A Handler built with no looper uses the current thread's looper, here the main
            // thread, so the reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        } else {
            // LEFT is the drawer's edge, while the check above uses START; the two match in
            // left-to-right layouts.
            mDrawer.openDrawer(Gravity.LEFT);
        }
    }
}
