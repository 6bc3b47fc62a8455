/*
 * On the share button, runs the fragment's share action in mode 1, then records the tap with
 * StatsReporter against workId and as a Share analytics event labelled work_share.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.utils.GyAnalyseProxy;

class ShareWorkClickListener implements View.OnClickListener {
    final SpeakFinishFragnmet1 fragment;

    ShareWorkClickListener(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareAction(1);
        StatsReporter.getInstance().reportAction(StatsKeys.actionParam77,
                fragment.workId);
        GyAnalyseProxy.onEvent(fragment.getActivity(), "Share", "work_share");
    }
}
