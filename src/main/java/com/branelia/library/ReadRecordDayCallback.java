/*
 * Installs a successful day-record reply on ReadRecordActivity, then redraws the record list and
 * recomputes its height. Either outcome hides the loading indicator, and a failure keeps the
 * previous record.
 */
package com.branelia.library;

import com.branelia.network.response.DayRecordResponse;
import com.cyrerex.lib.http.HttpCallback;

class ReadRecordDayCallback extends HttpCallback<DayRecordResponse> {
    final ReadRecordActivity activity;

    ReadRecordDayCallback(ReadRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DayRecordResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            activity.dayRecord = response;
            activity.recordAdapter.notifyDataSetChanged();
            // The height is recalculated after the adapter is notified, so it measures the new
            // rows.
            activity.setListViewHeight(activity.dayRecordList);
        }
    }

    @Override
    public void onFailed(DayRecordResponse response, Throwable e) {
        activity.showLoading(false);
    }
}
