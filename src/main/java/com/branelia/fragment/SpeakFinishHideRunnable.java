/*
 * Runnable that sets the fragment's guabiAnim view to GONE, which hides it and frees its layout
 * space.
 */
package com.branelia.fragment;

import android.view.View;

class SpeakFinishHideRunnable implements Runnable {

    final SpeakFinishFragment fragment;

    SpeakFinishHideRunnable(SpeakFinishFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.guabiAnim.setVisibility(View.GONE);
    }
}
