/*
 * Finishes the video screen as soon as playback reaches its end, with no further handling of the
 * player.
 */
package com.branelia.library;

import android.media.MediaPlayer;

/**
 * 视频播放完成监听
 */
class WatchVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final WatchVideoActivity activity;

    WatchVideoCompletionListener(WatchVideoActivity a) {
        activity = a;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.finish();
    }
}
