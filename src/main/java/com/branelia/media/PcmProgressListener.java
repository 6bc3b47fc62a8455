/*
 * Maps PCM joining progress onto the first 30% of MakeMp4Task's bar. Progress is capped at max,
 * scaled to 0.3 of maxProgress and added to baseProgress 0; for example, 50 of 100 gives 15.
 */
package com.branelia.media;

import com.branelia.utility.ProgressListener;

class PcmProgressListener implements ProgressListener {
    final MakeMp4Task task;

    PcmProgressListener(MakeMp4Task task) {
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
