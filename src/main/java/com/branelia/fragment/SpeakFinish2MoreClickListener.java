/*
 * Reports a click on "more top children" with the shared video id. It then opens
 * MoreTopChldrenActivity for the fragment's scene, lesson and score.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.library.MoreTopChldrenActivity;

class SpeakFinish2MoreClickListener implements View.OnClickListener {

    final SpeakFinishFragment2 fragment;

    SpeakFinish2MoreClickListener(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportAction(StatsKeys.moreTopChildrenClick, fragment.remoteVideoPath);
        // scene and lessonDetail must be set before the click, or reading their ids throws.
        MoreTopChldrenActivity.start(fragment.getActivity(), fragment.scene.sceneId, fragment.lessonDetail.lessonId, fragment.score);
    }
}
