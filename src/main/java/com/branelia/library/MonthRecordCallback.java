/*
 * Applies the monthly reading-record HTTP result to ReadRecordActivity. onSuccess and onFailed
 * cast the response and delegate, and both hide the loading indicator. A successful response
 * becomes the activity's monthRecord, sets the month range and the previous and next buttons,
 * fills the month totals and refreshes the day grid. getRequestDelay hands the activity's pending
 * duration to one request only.
 */
package com.branelia.library;


import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.MonthRecordResponse;
import com.cyrerex.lib.http.HttpCallback;

class MonthRecordCallback extends HttpCallback {
    final ReadRecordActivity activity;

    MonthRecordCallback(ReadRecordActivity readrecordactivity) {
        this.activity = readrecordactivity;
    }

    public void applyMonthRecord(MonthRecordResponse monthrecordresponse) {
        activity.showLoading(false);
        if (monthrecordresponse.isSuccess()) {
            // This is stored first because DayGridAdapter.bindDayCell returns early while
            // monthRecord is null, and the grid refresh at the end of this method depends on it.
            activity.monthRecord = monthrecordresponse;
            activity.feedbackYesText.setText(String.valueOf(monthrecordresponse.mixvideocount));
            activity.startDate = activity.monthRecord.minMonth;
            activity.parseStartDate();
            activity.endDate = activity.monthRecord.month;
            activity.parseEndDate();
            activity.updatePreButton();
            activity.updateNextButton();
            // timeCount / 60 + 1 uses integer division, so 125 gives 3 and 0 gives 1.
            activity.timesText.setText((new StringBuilder()).append(activity.monthRecord.totalCountModel.timeCount / 60 + 1).append(com.branelia.utility.ResourceUtils.getString(R.string.app_str1043)).toString());
            activity.sentencesText.setText((new StringBuilder()).append(activity.monthRecord.totalCountModel.sentenceCount).append(com.branelia.utility.ResourceUtils.getString(R.string.app_str1044)).toString());
            activity.wordsText.setText((new StringBuilder()).append(activity.monthRecord.totalCountModel.wordCount).append(com.branelia.utility.ResourceUtils.getString(R.string.app_str1045)).toString());
            activity.dayAdapter.notifyDataSetChanged();
        }
    }

    public void handleMonthRecordFailure(MonthRecordResponse monthrecordresponse, Throwable throwable) {
        activity.showLoading(false);
    }

    /**
     * Returns the stored duration and then sets it to zero, so a delay that was set once applies
     * to only the next request.
     */
    public int getRequestDelay() {
        int i = activity.duration;
        activity.duration = 0;
        return i;
    }

    public void onFailed(Object obj, Throwable throwable) {
        handleMonthRecordFailure((MonthRecordResponse) obj, throwable);
    }

    public void onSuccess(Object obj) {
        applyMonthRecord((MonthRecordResponse) obj);
    }
}
