/*
 * First tab button: reports an action to StatsReporter, jumps the home pager to page 0 without a
 * smooth scroll, and makes the player bar visible.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class HomeFirstTabListener
    implements android.view.View.OnClickListener
{
    final MooreHomeActivity activity;

    HomeFirstTabListener(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    @Override
    public void onClick(View view)
    {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam100);
        activity.viewPager.setCurrentItem(0, false);
        activity.playSongLayout.setVisibility(View.VISIBLE);
    }
}
