/*
 * Once the player is prepared, sizes the video view to the video's aspect ratio, then calls
 * postDelayedFinish(0) on the activity even when sizing is skipped.
 */
package com.branelia.library;

import android.media.MediaPlayer;
import android.widget.RelativeLayout;

import com.branelia.AppEnvironment;

/**
 * 播放器初始化完成，根据视频比例设置View大小
 */
class WatchVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final WatchVideoActivity activity;

    WatchVideoPreparedListener(WatchVideoActivity a) {
        activity = a;
    }

    @Override
    public void onPrepared(MediaPlayer p) {
        if (p != null) {
            int videoWidth = p.getVideoWidth();
            int videoHeight = p.getVideoHeight();
            // A zero width or height skips sizing, which also keeps the division below from
            // dividing by zero.
            if (activity.videoView != null && videoWidth > 0 && videoHeight > 0) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) activity.videoView.getLayoutParams();
                // Width is screenHeight, height keeps the ratio and the top margin is half of
                // screenWidth minus that height: a 1280x720 video with screenHeight 1920 gets
                // height 1080, and screenWidth 1200 gives topMargin 60.
                layoutParams.width = AppEnvironment.screenHeight;
                layoutParams.height = videoHeight * layoutParams.width / videoWidth;
                layoutParams.topMargin = (AppEnvironment.screenWidth - layoutParams.height) / 2;
                activity.videoView.setLayoutParams(layoutParams);
            }
        }
        activity.postDelayedFinish(0);
    }
}
