/*
 * Answers AudioPlayHelper's question of whether playback may go on: true only while the owning
 * fragment's isAutoListening flag is false.
 */
package com.branelia.fragment;

import com.branelia.utility.ContinueCondition;

class CanContinueCondition implements ContinueCondition {
    final CaptionAudioThread thread;

    CanContinueCondition(CaptionAudioThread thread) {
        this.thread = thread;
    }

    @Override
    public boolean canContinue() {
        return !thread.fragment.isAutoListening;
    }
}
