/*
 * Finishes LibraryChooseActivity when the dialog this is attached to is cancelled, such as by the
 * back key or an outside touch.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final LibraryChooseActivity activity;

    DialogCancelListener(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
