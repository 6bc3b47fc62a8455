/*
 * Dialog button listener that takes no action of its own when its button is pressed.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class SpeakFinish2NoopDialogListener implements DialogInterface.OnClickListener{

    final SpeakFinishFragment2 fragment;

    SpeakFinish2NoopDialogListener(SpeakFinishFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
