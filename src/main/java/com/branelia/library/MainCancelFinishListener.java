/*
 * Dialog cancel listener that finishes the main activity, so cancelling the dialog (for example
 * with back) also closes the screen.
 */
package com.branelia.library;

import android.content.DialogInterface;

class MainCancelFinishListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    MainCancelFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
