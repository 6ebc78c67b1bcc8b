/*
 * Creates the message centre's three fragments once and returns them by position, so getCount is
 * always 3.
 */
package com.priredor.meidianapp.mvp.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.priredor.meidianapp.mvp.ui.fragment.InformationFragment;
import com.priredor.meidianapp.mvp.ui.fragment.SystemNotificationFragment;
import com.priredor.meidianapp.mvp.ui.fragment.TeamMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the message centre, in MsgActivity's tab order: 0 system notices, 1 team messages,
 * 2 the user's own messages.
 */
public class InfromationTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public InfromationTabAdapter(FragmentManager fm) {
        super(fm);
        // The adding order is the tab order; a new tab needs its fragment added here at the
        // matching position.
        fragments.add(new SystemNotificationFragment());
        fragments.add(new TeamMessageFragment());
        fragments.add(new InformationFragment());
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time it is asked. A position outside 0 to 2 throws from
        // List.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
