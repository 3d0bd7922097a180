/*
 * Feeds a ViewPager from a fixed list of fragments: page n is the fragment at index n, and the
 * page count is the list size.
 */
package com.brilavex.jbw.clevermediation.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import rxfamily.view.BaseFragment;

/**
 * Pages of a ViewPager, one fragment a page in list order.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    /**
     * The caller owns this list; the pager reads it on every getItem and getCount call.
     */
    private List<BaseFragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when it has no fragment for it yet, so the
        // same instance is handed back from the list each time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
