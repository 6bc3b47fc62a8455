/*
 * On tap, hides the recognize page through the fragment, passing false to hideRecognizePage.
 */
package com.branelia.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    final SpeakPartFragment fragment;

    @Override
    public void onClick(View v) {
        fragment.hideRecognizePage(false);
    }
}
