/*
 * Third tab button: reports an action to StatsReporter and jumps the home pager to page 2 without
 * a smooth scroll. On that page HomePageChangeListener also hides the search button.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class HomeThirdTabListener
    implements android.view.View.OnClickListener
{
    final MooreHomeActivity activity;

    HomeThirdTabListener(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    @Override
    public void onClick(View view)
    {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam99);
        // Page 2 hides the player bar, unlike the other tab buttons.
        activity.viewPager.setCurrentItem(2, false);
        activity.playSongLayout.setVisibility(View.GONE);
    }
}
