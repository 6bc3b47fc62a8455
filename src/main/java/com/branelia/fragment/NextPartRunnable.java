/*
 * Moves the recognize fragment on to its next part, but only while the fragment is still
 * recognizing and the recognize fragment exists.
 */
package com.branelia.fragment;

class NextPartRunnable implements Runnable {
    final SpeakPartFragment fragment;

    NextPartRunnable(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isRecognizing || fragment.recognizeFragment == null)
            return;
        fragment.recognizeFragment.nextPart();
    }
}
