/*
 * Switches the rank pager to the clicked tab's page and reports a separate stats action for each
 * of the first three tabs.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class RankTabClickListener implements View.OnClickListener {
    final RankActivity activity;
    final ImageView tab;

    RankTabClickListener(RankActivity activity, ImageView tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // The page index is the tab's position in tabViews, so the tab order must match the
        // fragment order.
        activity.pager.setCurrentItem(activity.tabViews.indexOf(tab));

        // Positions beyond 2 report nothing.
        switch(activity.tabViews.indexOf(tab)){
            case 0:
                StatsReporter.getInstance().reportActionType(StatsKeys.actionParam48);
                break;
            case 1:
                StatsReporter.getInstance().reportActionType(StatsKeys.actionParam49);
                break;
            case 2:
                StatsReporter.getInstance().reportActionType(StatsKeys.actionParam50);
                break;
        }
    }
}
