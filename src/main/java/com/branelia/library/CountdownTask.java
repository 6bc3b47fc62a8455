/*
 * Drives the once-a-second countdown label on the verification-code button. It reposts the
 * activity's pendingTask until 60 seconds have passed since lastSendTime, then restores the
 * button's text, enabled state and colour.
 */
package com.branelia.library;

import android.annotation.TargetApi;
import android.os.Build;

import com.branelia.channelmobileteacher.R;

class CountdownTask implements Runnable {
    final RegisterActivity activity;

    CountdownTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void run() {
        if (activity.busy) {
            return;
        }
        // Elapsed time is truncated to whole seconds: a code sent 15.7 s ago gives 60 - 15 = 45,
        // and one sent 60.2 s ago gives 0, which resets the button.
        int interval = 60 - (int) ((System.currentTimeMillis() - activity.lastSendTime) / 1000);

        if (interval > 0) {
            activity.getVercodeButton.setText(activity.getString(R.string.reget_vercode) + String.valueOf(interval));
            activity.getHandler().postDelayed(activity.pendingTask, 1000);
        } else {

            activity.getVercodeButton.setText(activity.getString(R.string.reget_vercode));

            activity.getVercodeButton.setEnabled(true);
            activity.getVercodeButton.setTextColor(activity.getResources().getColor(R.color.get_vercode_text_color));
        }
    }
}
