package com.tordarel.webapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.tordarel.webapp.R;
import com.tordarel.webapp.utility.AdUtils;
import com.tordarel.webapp.utility.AnalyticsUtils;

/**
 * Loads the site base URL once and shows banner and full-screen ads.
 */
public class MainActivity extends BaseActivity {

    private Activity mActivity;
    private Context mContext;
    private TextView infoText;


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
    }

    private void initView() {
        setContentView(R.layout.activity_main);
        //get info text view
        infoText = findViewById(R.id.info_text);

        initToolbar();
        initDrawerMenu(true);
        initLoader();
        setMain(true);
    }

    private void initFunctionality() {
        //set title - you can handle changing title on each page in this way
        setToolbarTitle(getString(R.string.app_name));

        //load the base url
        initWebEngine();
        // Loaded only in onCreate, so coming back from another screen keeps the current page.
        String baseUrl = getString(R.string.site_base_url);
        loadUrl(baseUrl);
        //track screen in analytics
        AnalyticsUtils.getAnalyticsUtils(mContext).trackEvent(baseUrl);
    }

    private void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume. The banner needs R.id.adView in activity_main, and a full-screen ad
        // load is requested every time.
        initNotification();

        //show from ad client
        AdUtils.getInstance(mContext).showBannerAd(findViewById(R.id.adView));

        //load full screen ad
        AdUtils.getInstance(mContext).loadFullScreenAd(mActivity);
    }
}
