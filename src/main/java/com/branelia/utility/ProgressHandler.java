/*
 * Converts the player's position into SeekBar progress on the thread whose Looper it was built
 * with.
 */
package com.branelia.utility;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final MediaSeekPlayer owner;

    ProgressHandler(MediaSeekPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.mediaPlayer!=null && owner.seekBar != null) {
            int position = owner.mediaPlayer.getCurrentPosition();
            int duration = owner.mediaPlayer.getDuration();
            // A positive duration is needed for the division; e.g. max 100, position 30000 ms and
            // duration 120000 ms give 25, which is set as 26.
            if (duration > 0) {
                // 计算进度（获取进度条最大刻度*当前音乐播放位置 / 当前音乐时长）
                long pos = owner.seekBar.getMax() * position / duration;
                owner.seekBar.setProgress((int) pos+1);//避免时间不匹配
            }
        }
    }
}
