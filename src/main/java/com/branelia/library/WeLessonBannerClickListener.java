/*
 * Handles a tap on the list header: when at least one banner is loaded, reports the tap and opens
 * the first banner's linkurl in WebPageActivity with an empty string as the second argument;
 * otherwise does nothing.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.activity.WebPageActivity;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

/**
 * 点击顶部广告
 */
class WeLessonBannerClickListener implements View.OnClickListener {
    final WeLessonAdapter adapter;

    WeLessonBannerClickListener(WeLessonAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        if (adapter.activity.banners != null && adapter.activity.banners.size() > 0) {
            StatsReporter.getInstance().reportActionType(StatsKeys.actionParam105);
            WebPageActivity.start(adapter.context, "", adapter.activity.banners.get(0).linkurl);
        }
    }
}
