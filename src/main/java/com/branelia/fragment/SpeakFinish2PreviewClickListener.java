package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.cyrerex.lib.utils.GyAnalyseProxy;

class SpeakFinish2PreviewClickListener implements View.OnClickListener {

    final SpeakFinishFragment2 fragment;

    SpeakFinish2PreviewClickListener(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Preview opens result type 0 (play) and share type 1. Both clicks are reported
        // with the shared video id.
        fragment.openResultByType(0);
        StatsReporter.getInstance().reportAction(StatsKeys.previewClick, fragment.remoteVideoPath);
        GyAnalyseProxy.onEvent(fragment.getActivity(), "Share", "work_preview");
    }
}
