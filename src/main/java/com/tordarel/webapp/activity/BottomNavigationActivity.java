package com.tordarel.webapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.view.MenuItem;

import com.tordarel.webapp.R;
import com.tordarel.webapp.utility.AdUtils;
import com.tordarel.webapp.utility.AnalyticsUtils;

/**
 * Hosts a single web view and swaps its page from the bottom navigation. Each tab selection
 * reloads a URL in this same activity.
 */
public class BottomNavigationActivity extends BaseActivity {

    private Activity mActivity;
    private Context mContext;
    private BottomNavigationView navigation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get variables and objects
        initVar();
        //set layout and get initial view
        initView();
        //attach functionality
        initFunctionality();
        //attach listener(s)
        initListener();
    }

    private void initVar() {
        mActivity = this;
        mContext = mActivity.getApplicationContext();
        // Runs before initView, so the flag is already set when the toolbar, drawer and loader are
        // built.
        setMain(true);
    }

    private void initView() {
        setContentView(R.layout.activity_bottom_nav);
        //get bottom navigation view
        navigation = findViewById(R.id.navigation);

        initToolbar();
        initDrawerMenu(true);
        initLoader();
    }

    private void initFunctionality() {
        //set title - you can handle changing title on each page in this way
        setToolbarTitle(getString(R.string.app_name));

        //load the base url
        loadPage(getString(R.string.site_menu_home_url));
    }

    private void initListener() {

        navigation.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Returning true makes BottomNavigationView highlight the tapped item.
                        // Returning false leaves the previous tab highlighted.
                        switch (item.getItemId()) {
                            case R.id.navigation_home:
                                //load home url
                                loadPage(getString(R.string.site_menu_home_url));
                                return true;
                            case R.id.navigation_about:
                                //load page_one url
                                loadPage(getString(R.string.site_menu_page1_url));
                                return true;
                        }
                        // An unknown item id loads nothing and keeps the current selection.
                        return false;
                    }
                });
    }

    /**
     * Every switch rebuilds the web engine before loading, then logs the URL as an analytics
     * event. Repeated taps on the same tab reload and re-log it.
     */
    private void loadPage(String url) {
        //re-initialize the web engine for each new url load
        initWebEngine();
        //load url
        loadUrl(url);
        //track screen in analytics
        AnalyticsUtils.getAnalyticsUtils(mContext).trackEvent(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only at creation, so a full-screen ad load
        // is requested each time.
        initNotification();

        //load full screen ad
        AdUtils.getInstance(mContext).loadFullScreenAd(mActivity);
    }
}
