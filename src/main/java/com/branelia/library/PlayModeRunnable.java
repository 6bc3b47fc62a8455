/*
 * Chooses what plays after a track ends, based on the activity's playMode. Mode 0 advances the
 * index and wraps the last item back to 0. Mode 1 jumps to randomIndex. Mode 2 rewinds the player
 * and resumes the same track. Any other value does nothing.
 */
package com.branelia.library;

class PlayModeRunnable implements Runnable {
    final ProgressSeekListener owner;

    PlayModeRunnable(ProgressSeekListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (owner.activity.playMode) {

            //列表循环
            case 0:
                // With 5 items, index 4 wraps to 0, while index 2 moves on to 3.
                if (owner.activity.currentIndex == owner.activity.radioList.size() - 1) {
                    owner.activity.currentIndex = 0;
                } else {
                    owner.activity.currentIndex++;
                }
                owner.activity.startPlay();
                break;
            //随机播放
            case 1:
                owner.activity.currentIndex = owner.activity.randomIndex();
                owner.activity.startPlay();
                break;
            //单曲循环
            case 2:
                owner.activity.player.mediaPlayer.seekTo(0);
                owner.activity.resumePlay();
                break;
            default:
                break;
        }
    }
}
