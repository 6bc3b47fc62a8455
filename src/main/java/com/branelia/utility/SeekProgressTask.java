/*
 * Runs every second on the Timer thread and only posts a message, skipping ticks while nothing
 * plays or while the bar is pressed.
 */
package com.branelia.utility;

import java.util.TimerTask;

/**
 * 进度条处理
 */
class SeekProgressTask extends TimerTask {

    final MediaSeekPlayer owner;

    SeekProgressTask(MediaSeekPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.mediaPlayer != null && owner.mediaPlayer.isPlaying() && !owner.seekBar.isPressed()) {
            owner.progressHandler.sendEmptyMessage(0);
        }
    }
}
