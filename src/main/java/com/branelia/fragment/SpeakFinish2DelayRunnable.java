package com.branelia.fragment;

class SpeakFinish2DelayRunnable implements Runnable {

    final SpeakFinish2ShareCallback callback;

    SpeakFinish2DelayRunnable(SpeakFinish2ShareCallback callback) {
        this.callback = callback;
    }

    public void run() {
        // remoteVideoPath is read at run time, not when posted.
        callback.fragment.shareResult(callback.fragment.remoteVideoPath);
    }
}
