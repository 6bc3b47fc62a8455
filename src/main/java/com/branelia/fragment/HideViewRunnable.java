/*
 * When run, sets the hint layout of SpeakFinishFragnmet1 to GONE, so the hidden layout also takes
 * up no space.
 */
package com.branelia.fragment;

import android.view.View;

class HideViewRunnable implements Runnable {
    final SpeakFinishFragnmet1 fragment;

    HideViewRunnable(SpeakFinishFragnmet1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.hintLayout.setVisibility(View.GONE);
    }

}
