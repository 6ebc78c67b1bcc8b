/*
 * Creates the two put-in record fragments once and serves them by position, so there are always
 * two pages.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.priredor.meidianapp.mvp.ui.fragment.HistoryPutInFragment;
import com.priredor.meidianapp.mvp.ui.fragment.TodayPutInFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the put-in records: 0 today, 1 history, as PutInRecordActivity's titles.
 */
public class PutInRecordAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public PutInRecordAdapter(FragmentManager fm) {
        super(fm);
        // The adding order sets the page order and has to match the titles the screen shows.
        fragments.add(new TodayPutInFragment());
        fragments.add(new HistoryPutInFragment());
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 or 1 is valid; anything else throws from List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
