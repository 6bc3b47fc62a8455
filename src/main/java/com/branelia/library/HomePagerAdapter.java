/*
 * Serves MooreHomeActivity's fragment list to the home ViewPager, so the page count and page order
 * follow that list.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class HomePagerAdapter extends FragmentPagerAdapter
{
    final MooreHomeActivity activity;

    public HomePagerAdapter(MooreHomeActivity moorehomeactivity, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        activity = moorehomeactivity;
    }

    @Override
    public int getCount()
    {
        // The activity must fill fragments before the pager asks for its count; a null list throws
        // here.
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int i)
    {
        return (Fragment)activity.fragments.get(i);
    }
}
