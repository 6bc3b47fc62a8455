/*
 * Runs on the fragment's handler when caption audio ends. It clears the caption's autoListen flag,
 * re-enables the caption's button with the tape image, and then stops the fragment's auto-listen
 * mode.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;

class ResetListenRunnable implements Runnable {
    final AudioPlayCallback callback;

    ResetListenRunnable(AudioPlayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.thread.caption.autoListen = false;
        callback.thread.view.setEnabled(true);
        callback.thread.view
                .setImageResource(R.drawable.lesson_speak_tape);
        callback.thread.fragment.stopAutoListen();
    }
}
