package com.tordarel.webapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.tordarel.webapp.R;
import com.tordarel.webapp.utility.AdUtils;
import com.tordarel.webapp.utility.AnalyticsUtils;

/**
 * Shows one URL passed by intent, full screen with a banner ad.
 */
public class FullScreenActivity extends BaseActivity {

    private Activity mActivity;
    private Context mContext;
    private String pageTitle;
    private String pageUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get variables and objects
        initVar();
        //set layout and get initial view
        initView();
        //attach functionality
        initFunctionality();
    }

    private void initVar() {
        mActivity = this;
        mContext = mActivity.getApplicationContext();

        //get passed intent and data
        Intent getData = this.getIntent();
        // Both extras are optional. A missing one leaves its field null, and that null is passed
        // on to the title, loader and analytics calls.
        if (getData != null && getData.hasExtra("title"))
            pageTitle = getData.getStringExtra("title");
        if (getData != null && getData.hasExtra("url"))
            pageUrl = getData.getStringExtra("url");
    }

    private void initView() {
        //full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_full_screen);
        initLoader();
    }

    private void initFunctionality() {
        //set title - you can handle changing title on each page in this way
        setToolbarTitle(pageTitle);

        //load the base url
        initWebEngine();
        loadUrl(pageUrl);
        //track screen in analytics
        AnalyticsUtils.getAnalyticsUtils(mContext).trackEvent(pageUrl);
    }

    @Override
    protected void onResume() {
        // Runs on every resume. The layout must contain R.id.adView or the banner call receives
        // null.
        super.onResume();

        //show from ad client
        AdUtils.getInstance(mContext).showBannerAd(findViewById(R.id.adView));
    }
}
