/*
 * Click listener whose onClick does nothing, so a view given it reacts to taps with no action.
 */
package com.branelia.fragment;

import android.view.View;

class SpeakFinish2EmptyClickListener implements View.OnClickListener {

    final SpeakFinishFragment2 fragment;

    SpeakFinish2EmptyClickListener(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
