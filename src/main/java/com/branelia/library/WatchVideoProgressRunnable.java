/*
 * Watches playback start. Until isPrepared is set, a position under 500 calls
 * postDelayedFinish(100). From 500 on, it sets isPrepared and makes the video view background
 * transparent, and later runs do nothing.
 */
package com.branelia.library;

import android.annotation.TargetApi;
import android.os.Build;

import com.branelia.channelmobileteacher.R;

/**
 * 视频进度刷新
 */
class WatchVideoProgressRunnable implements Runnable {
    final WatchVideoActivity activity;

    WatchVideoProgressRunnable(WatchVideoActivity a) {
        activity = a;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void run() {
        if (!activity.isPrepared) {
            if (activity.videoView.getCurrentPosition() < 500) {
                activity.postDelayedFinish(100);
            } else {
                activity.isPrepared = true;
                activity.videoView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));

            }
        }
    }
}
