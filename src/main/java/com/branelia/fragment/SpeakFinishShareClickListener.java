/*
 * Share-button handler for SpeakFinishFragment. It opens result type 1, then reports a share click
 * to StatsReporter.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class SpeakFinishShareClickListener implements View.OnClickListener {

    final SpeakFinishFragment fragment;

    SpeakFinishShareClickListener(SpeakFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens result type 1 (share), then reports the click.
        fragment.openResultByType(1);
        // With a scene, the click carries its sceneId as text. Without one, only the action type
        // is reported, so a null scene does not throw.
        if(fragment.scene != null) {
            StatsReporter.getInstance().reportAction(StatsKeys.shareClick, String.valueOf(fragment.scene.sceneId));
        } else {
            StatsReporter.getInstance().reportActionType(StatsKeys.shareClick);
        }
    }
}
