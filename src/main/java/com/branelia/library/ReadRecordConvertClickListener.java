/*
 * Reports the convert action, then opens ConvertGuaBiActivity with the default child's
 * endurancecount parsed as an integer. parseInt throws NumberFormatException if that field is not
 * a decimal integer.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.AppState;
import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class ReadRecordConvertClickListener implements View.OnClickListener {
    final ReadRecordActivity activity;

    ReadRecordConvertClickListener(ReadRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        StatsReporter.getInstance().reportActionType(StatsKeys.actionParam92);
        int endurancecount = Integer.parseInt( AppState.getInstance().getCurrentUser().getDefaultChildren().endurancecount);
        ConvertGuaBiActivity.start(activity, endurancecount);
    }
}
