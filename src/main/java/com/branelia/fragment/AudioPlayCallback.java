/*
 * Passes the end of a caption's audio playback to the fragment's handler, which runs
 * ResetListenRunnable to restore the listen button.
 */
package com.branelia.fragment;

import com.branelia.utility.OnAudioDoneListener;

class AudioPlayCallback implements OnAudioDoneListener {
    final CaptionAudioThread thread;

    AudioPlayCallback(CaptionAudioThread thread) {
        this.thread = thread;
    }

    @Override
    public void onAudioDone() {
        thread.fragment.getHandler().post(new ResetListenRunnable(this));
    }
}
