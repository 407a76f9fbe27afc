package com.tordarel.webapp.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.tordarel.webapp.R;
import com.tordarel.webapp.adapters.MainPagerAdapter;
import com.tordarel.webapp.models.PagerModel;
import com.tordarel.webapp.utility.AdUtils;
import com.tordarel.webapp.utility.PermissionUtils;

import java.util.ArrayList;

/**
 * Tabbed screen. Each tab is a MainFragment built from one PagerModel, and the base activity's
 * current URL follows the visible tab.
 */
public class MainTabActivity extends BaseTabActivity {
    private Activity mActivity;
    private Context mContext;
    private ArrayList<PagerModel> mFragmentItems;
    private MainPagerAdapter mainPagerAdapter;
    private ViewPager mViewPager;
    private TabLayout tabLayout;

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

    private void initListener() {
        //view pager page changes
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                //set url to current fragment
                setCurrentUrl(mFragmentItems.get(position).getPageUrl());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initVar() {
        mActivity = this;
        mContext = mActivity.getApplicationContext();

        //initialize collections
        mFragmentItems = new ArrayList<>();
    }

    private void initView() {
        setContentView(R.layout.activity_tab);
        mViewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);

        initToolbar();
        initDrawerMenu(true);
    }

    private void initFunctionality() {
        //set title - you can handle changing title on each page in this way
        setToolbarTitle(getString(R.string.app_name));

        //prepare data collection
        mFragmentItems.add(new PagerModel(getString(R.string.site_menu_home), getString(R.string.site_menu_home_url)));
        // Insertion order is tab order. Index 0 is the tab shown first.
        mFragmentItems.add(new PagerModel(getString(R.string.site_menu_page1), getString(R.string.site_menu_page1_url)));

        //set current url for initial page
        setCurrentUrl(mFragmentItems.get(0).getPageUrl());

        //tab view
        mainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), mFragmentItems);
        mViewPager.setAdapter(mainPagerAdapter);
        mainPagerAdapter.notifyDataSetChanged();
        // Called after the adapter is set, so tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(mViewPager);

        //ask for permission if needed
        PermissionUtils.isPermissionGranted(mActivity, PermissionUtils.SD_WRITE_PERMISSIONS, 113);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so notification setup, banner and full-screen ad load repeat each
        // time.
        initNotification();

        //show from ad client
        AdUtils.getInstance(mContext).showBannerAd(findViewById(R.id.adView));

        //load full screen ad
        AdUtils.getInstance(mContext).loadFullScreenAd(mActivity);
    }
}
