/*
 * Maps WAV conversion progress onto the 30–60% band. Progress is capped at max, scaled to 0.3 of
 * maxProgress and added to baseProgress 30; for example, 50 of 100 gives 45.
 */
package com.branelia.media;

import com.branelia.utility.ProgressListener;

class WavProgressListener implements ProgressListener {
    final MakeMp4Task task;

    WavProgressListener(MakeMp4Task task) {
        this.task = task;
    }

    @Override
    public void onProgress(int max, int progress) {
        if (progress > max) {
            progress = max;
        }
        MakeMp4Task makeMp4Task = task;
        makeMp4Task.currentProgress = makeMp4Task.baseProgress + ((int) (((float) task.maxProgress) * 0.3f * progress / max));
        task.notifyProgress(task.listener, task.maxProgress, task.currentProgress);
    }
}
