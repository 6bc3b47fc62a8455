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
        // Preview passes 0 to the close animation and share passes 1. Both clicks are reported
        // with workId.
        fragment.playCloseAnim(0);
        StatsReporter.getInstance().reportAction(StatsKeys.previewClick, fragment.workId);
        GyAnalyseProxy.onEvent(fragment.getActivity(), "Share", "work_preview");
    }
}
