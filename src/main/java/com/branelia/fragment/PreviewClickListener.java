/*
 * On the preview button, runs the fragment's share action in mode 0, then records the tap with
 * StatsReporter against workId and as a Share analytics event labelled work_preview.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.utils.GyAnalyseProxy;

class PreviewClickListener implements View.OnClickListener {
    final SpeakFinishFragnmet1 fragment;

    PreviewClickListener(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareAction(0);
        StatsReporter.getInstance().reportAction(StatsKeys.actionParam122,
                fragment.workId);
        GyAnalyseProxy.onEvent(fragment.getActivity(), "Share", "work_preview");
    }
}
