/*
 * Holds one progress step and its total from the MP4 build, and passes them to the fragment when
 * the handler runs it.
 */
package com.branelia.fragment;

class SpeakFinishProgressRunnable implements Runnable {

    final SpeakFinishMakeVideoCallback owner;
    final int step;
    final int total;

    SpeakFinishProgressRunnable(SpeakFinishMakeVideoCallback owner, int step, int total) {
        this.owner = owner;
        this.step = step;
        this.total = total;
    }

    public void run() {
        owner.fragment.updateMakeMp4Progress(step, total);
    }
}
