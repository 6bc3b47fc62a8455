/*
 * On tap, opens the fragment's military dialog with the fragment's current medal level as the
 * argument.
 */
package com.branelia.fragment;

import android.view.View;

class ListenClickListener implements View.OnClickListener {
    final SpeakPartFragment fragment;

    ListenClickListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showMilitaryDialog(fragment.getMedalLevel());
    }
}
