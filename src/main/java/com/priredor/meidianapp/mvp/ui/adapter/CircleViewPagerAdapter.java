/*
 * Builds the three circle feed fragments once in the constructor and serves them by position.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.priredor.meidianapp.mvp.ui.fragment.CircleChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The circle tab's three feed pages, in the order of CircleFragment's titles: 团队, 全国, 同城.
 * The pages are made once, so getItem(0) is always the team page that is shown.
 */
public class CircleViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public CircleViewPagerAdapter(FragmentManager fm) {
        // Each page learns its feed type through newInstance's argument; swapping two of these
        // lines would swap the feeds behind the tabs.
        super(fm);
        fragments.add(CircleChildFragment.newInstance(CircleChildFragment.TYPE_TEAM));
        fragments.add(CircleChildFragment.newInstance(CircleChildFragment.TYPE_COUNTRY));
        fragments.add(CircleChildFragment.newInstance(CircleChildFragment.TYPE_CITY));
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Always 3, since the list is filled only in the constructor.
        return fragments.size();
    }
}
