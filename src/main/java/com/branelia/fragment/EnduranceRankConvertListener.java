/*
 * Click handler that reports actionParam92, then starts ConvertGuaBiActivity with the default
 * child's endurancecount. Integer.parseInt throws NumberFormatException if that count is null or
 * not a number.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.library.ConvertGuaBiActivity;

class EnduranceRankConvertListener implements View.OnClickListener {
    final EnduranceRankFragment fragment;

    EnduranceRankConvertListener(EnduranceRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam92);
        ConvertGuaBiActivity.start(fragment.getActivity(), Integer.parseInt(AppState.getInstance().getCurrentUser().getDefaultChildren().endurancecount));
    }
}
