/*
 * Runnable that sets the fragment's guabiAnim view to GONE, which hides it and frees its layout
 * space.
 */
package com.branelia.fragment;

import android.view.View;

class SpeakFinish2HideRunnable implements Runnable {

    final SpeakFinishFragment2 fragment;

    SpeakFinish2HideRunnable(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.guabiAnim.setVisibility(View.GONE);
    }
}
