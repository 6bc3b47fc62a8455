/*
 * Confirm-button handler of SpeakFinishFragment's back dialog. It closes the finish page through
 * speakPartFragment and skips the call when that fragment is null.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class SpeakFinishDialogClickListener implements DialogInterface.OnClickListener {

    final SpeakFinishBackClickListener parent;

    SpeakFinishDialogClickListener(SpeakFinishBackClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(parent.fragment.speakPartFragment != null) {
            parent.fragment.speakPartFragment.showFinishPage(false);
        }
    }
}
