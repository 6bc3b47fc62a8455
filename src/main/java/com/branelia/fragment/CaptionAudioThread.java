/*
 * Plays one caption's text off the main thread through AudioPlayHelper, holding the fragment,
 * caption and button view so the callbacks it creates can reach them.
 */
package com.branelia.fragment;

import android.widget.ImageView;

import com.branelia.network.model.HDCaptionModel;
import com.branelia.utility.AudioPlayHelper;

class CaptionAudioThread extends Thread {
    final SpeakPartFragment fragment;
    final String text;
    final HDCaptionModel caption;
    final ImageView view;

    CaptionAudioThread(SpeakPartFragment fragment, String text,
            HDCaptionModel caption, ImageView view) {
        super();
        this.fragment = fragment;
        this.text = text;
        this.caption = caption;
        this.view = view;
    }

    /**
     * AudioPlayCallback resets the caption and view once playback ends, and CanContinueCondition
     * checks the fragment's auto-listen flag while it plays.
     */
    @Override
    public void run() {
        AudioPlayHelper.play(fragment.getActivity(),
                this.text,
                new AudioPlayCallback(this),
                new CanContinueCondition(this));
    }
}
