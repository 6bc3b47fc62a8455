/*
 * Retry handler for a LibraryChooseActivity dialog: it dismisses the dialog first, then calls
 * loadClasses again so a fresh request replaces the failed one.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogRetryClickListener implements DialogInterface.OnClickListener {
    final LibraryChooseActivity activity;

    DialogRetryClickListener(LibraryChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.loadClasses();
    }
}
