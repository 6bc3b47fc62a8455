package com.branelia.fragment;

import android.view.View;

class SpeakFinishCloseClickListener implements View.OnClickListener {

    final SpeakFinishFragment fragment;

    SpeakFinishCloseClickListener(SpeakFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Starts the close animation with argument 0. The share button passes 1.
        fragment.playCloseAnim(0);
    }
}
