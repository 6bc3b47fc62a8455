/*
 * Delayed task that shares the fragment's remoteVideoPath, reading the value when it runs rather
 * than when it was posted.
 */
package com.branelia.fragment;

class SpeakFinishDelayRunnable implements Runnable {

    final SpeakFinishShareCallback callback;

    SpeakFinishDelayRunnable(SpeakFinishShareCallback callback) {
        this.callback = callback;
    }

    public void run() {
        callback.fragment.shareResult(callback.fragment.remoteVideoPath);
    }
}
