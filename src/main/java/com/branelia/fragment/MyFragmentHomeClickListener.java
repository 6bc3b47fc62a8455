/*
 * Click handler that reports a stats action, then asks the hosting MooreHomeActivity to show the
 * library page. The cast requires the fragment to sit in that activity.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.library.MooreHomeActivity;

class MyFragmentHomeClickListener implements View.OnClickListener {
    final MooreMyFragment fragment;

    MyFragmentHomeClickListener(MooreMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam101);
        ((MooreHomeActivity)fragment.getActivity()).showLibraryPage();
    }
}
