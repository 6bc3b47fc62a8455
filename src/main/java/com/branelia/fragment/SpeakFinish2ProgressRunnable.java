/*
 * Carries one MP4 progress step to the fragment on the handler thread. The update is dropped if
 * the fragment is no longer active, for example step 3 of 10 arriving after it closed.
 */
package com.branelia.fragment;

class SpeakFinish2ProgressRunnable implements Runnable {

    final SpeakFinish2MakeVideoCallback owner;
    final int step;
    final int total;

    SpeakFinish2ProgressRunnable(SpeakFinish2MakeVideoCallback owner, int step, int total) {
        this.owner = owner;
        this.step = step;
        this.total = total;
    }

    public void run() {
        if(owner.fragment.isFragmentActive()) {
            owner.fragment.updateMakeMp4Progress(step, total);
        }
    }
}
