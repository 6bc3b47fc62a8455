/*
 * Listener for a button of the dialog shown by SubmitClickListener. It marks the speak part as not
 * finished and sets its part state to true, and does nothing when no speak part is set.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class ShareConfirmListener implements DialogInterface.OnClickListener {
    final SubmitClickListener parent;

    ShareConfirmListener(SubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (parent.fragment.speakPart != null) {
            parent.fragment.speakPart.updateFinishState(false);
            parent.fragment.speakPart.updatePartState(true);
        }
    }
}
