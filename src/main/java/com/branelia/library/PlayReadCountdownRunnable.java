/*
 * Ticks a two-second countdown on PlayReadActivity. Unless speaking is set, it shows the seconds
 * left since startTime and reposts timeUpdater one second later. Once time runs out it hides the
 * recognize page and resets the label to "2 S".
 */
package com.branelia.library;

import android.annotation.TargetApi;
import android.os.Build;

class PlayReadCountdownRunnable implements Runnable {
    final PlayReadActivity activity;

    PlayReadCountdownRunnable(PlayReadActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void run() {
        if (!activity.speaking) {
            int sec = (int)((System.currentTimeMillis() - activity.startTime)/1000);
            // Example: 1.4 s elapsed truncates to 1, so 1 S is shown. At 3 s elapsed sec is -1 and
            // the countdown ends.
            sec = 2-sec;
            if (sec >= 0) {
                activity.playTime.setText(String.valueOf(sec) + " S");
                activity.getHandler().postDelayed(activity.timeUpdater, 1000);
            } else {
                activity.hideRecognizePage(false);
                activity.playTime.setText("2 S");
            }
        }
    }
}
