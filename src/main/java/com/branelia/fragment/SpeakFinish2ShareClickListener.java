package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.utils.GyAnalyseProxy;

class SpeakFinish2ShareClickListener implements View.OnClickListener {

    final SpeakFinishFragment2 fragment;

    SpeakFinish2ShareClickListener(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Share opens result type 1. The click goes to StatsReporter and to the
        // "Share" analytics event.
        fragment.openResultByType(1);
        StatsReporter.getInstance().reportAction(StatsKeys.shareClick, fragment.remoteVideoPath);
        GyAnalyseProxy.onEvent(fragment.getActivity(), "Share", "work_share");
    }
}
