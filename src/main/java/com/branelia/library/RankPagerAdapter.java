/*
 * Serves RankActivity's fragments list to the view pager, one page per fragment in list order. The
 * count and the pages are read live from that list.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class RankPagerAdapter extends FragmentPagerAdapter {
    final RankActivity activity;

    public RankPagerAdapter(RankActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
