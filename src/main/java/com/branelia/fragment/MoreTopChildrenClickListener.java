/*
 * On tap, reports the action against the fragment's workId, then opens the full list of top
 * children for the current scene and lesson, titled with topTitle.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.library.MoreTopChldrenActivity;

class MoreTopChildrenClickListener implements View.OnClickListener {
    final SpeakFinishFragnmet1 fragment;

    MoreTopChildrenClickListener(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportAction(StatsKeys.actionParam123,
                fragment.workId);
        // sceneModel and lessonModel must be set on the fragment by now, or this throws
        // NullPointerException.
        MoreTopChldrenActivity.start(fragment.getActivity(),
                fragment.sceneModel.sceneId, fragment.lessonModel.lessonId,
                fragment.topTitle);
    }

}
