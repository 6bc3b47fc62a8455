/*
 * With no questions, a no-card toast is shown. Otherwise, unless recognition is running, scheduled
 * work is cancelled and nextTask is posted 300 ms later. Removing the pending nextTask first means
 * repeated taps keep a single post and restart the delay.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class PlayReadStartClickListener implements View.OnClickListener {
    final PlayReadActivity activity;

    PlayReadStartClickListener(PlayReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (PlayReadActivity.questionList.size() <= 0) {
            activity.showToast(activity.getString(R.string.notify_no_card));
        } else {
            if (!activity.recognizing) {
                activity.cancelScheduled();
                activity.getHandler().removeCallbacks(activity.nextTask);
                activity.getHandler().postDelayed(activity.nextTask, 300);
            }
        }
    }
}
