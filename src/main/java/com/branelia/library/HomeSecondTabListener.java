/*
 * Second tab button: reports an action to StatsReporter, jumps the home pager to page 1 without a
 * smooth scroll, and makes the player bar visible.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class HomeSecondTabListener
    implements android.view.View.OnClickListener
{
    final MooreHomeActivity activity;

    HomeSecondTabListener(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    @Override
    public void onClick(View view)
    {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam98);
        activity.viewPager.setCurrentItem(1, false);
        activity.playSongLayout.setVisibility(View.VISIBLE);
    }
}
