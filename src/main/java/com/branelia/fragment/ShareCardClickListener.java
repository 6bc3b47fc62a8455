/*
 * On tap, opens the recognize page for the fragment's current caption, then reports the tap to
 * StatsReporter as an action type.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class ShareCardClickListener implements View.OnClickListener {
    final SpeakPartFragment fragment;

    ShareCardClickListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showRecognizePage(fragment.captionModel);
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam57);
    }

}
