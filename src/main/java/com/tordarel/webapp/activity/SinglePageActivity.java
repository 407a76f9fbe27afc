package com.tordarel.webapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tordarel.webapp.R;
import com.tordarel.webapp.utility.AdUtils;
import com.tordarel.webapp.utility.AnalyticsUtils;

/**
 * Single-page screen with a back button and a banner ad. It can be opened from a push
 * notification.
 */
public class SinglePageActivity extends BaseActivity{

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
        //attach listener(s)
        initListener();
    }

    private void initVar() {
        mActivity = this;
        mContext = mActivity.getApplicationContext();

        //get passed intent and data
        Intent getData = this.getIntent();
        // Both extras are optional. A missing one leaves its field null, and that null is passed
        // to the title, loader and analytics calls.
        if (getData != null && getData.hasExtra("title"))
            pageTitle = getData.getStringExtra("title");
        if (getData != null && getData.hasExtra("url"))
            pageUrl = getData.getStringExtra("url");
        // Only the key's presence counts. Any value, even false, marks the page as opened from a
        // push.
        if (getData != null && getData.hasExtra("from_push"))
            setFromPush(true);
    }

    private void initView() {
        setContentView(R.layout.activity_single_page);
        // The toolbar must exist before the back button is enabled on it.
        initToolbar();
        //enable back button
        enableBackButton();
        initLoader();
    }

    private void initFunctionality() {
        //set title - you can handle changing title on each page in this way
        setToolbarTitle(pageTitle);

        //load url with single client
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

    private void initListener() {

    }
}
