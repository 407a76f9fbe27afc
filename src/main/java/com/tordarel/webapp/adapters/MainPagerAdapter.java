/*
 * Builds the tab pages from a list of PagerModel entries: each position gets a new MainFragment
 * whose "title" and "url" arguments come from that entry, and the same list supplies the tab count
 * and tab labels.
 */
package com.tordarel.webapp.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tordarel.webapp.fragment.MainFragment;
import com.tordarel.webapp.models.PagerModel;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<PagerModel> mFragmentItems;

    public MainPagerAdapter(FragmentManager fm,ArrayList<PagerModel> fragmentItems) {
        super(fm);
        // The caller's list is kept by reference, so its entries and order decide every position.
        mFragmentItems = fragmentItems;
    }

    @Override
    public Fragment getItem(int position) {
        MainFragment mainFragment = new MainFragment();

        //pass bundle data
        Bundle bundle = new Bundle();
        bundle.putString("title", mFragmentItems.get(position).getPageTitle());
        bundle.putString("url", mFragmentItems.get(position).getPageUrl());

        // Arguments are set before the fragment is returned to the pager.
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public int getCount() {
        return mFragmentItems.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentItems.get(position).getPageTitle();
    }
}
