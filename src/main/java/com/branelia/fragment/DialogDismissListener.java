/*
 * Listens for the dismissal of a SpeakPartFragment dialog; onDismiss has an empty body, so
 * dismissal starts nothing more.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final SpeakPartFragment fragment;

    DialogDismissListener(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
