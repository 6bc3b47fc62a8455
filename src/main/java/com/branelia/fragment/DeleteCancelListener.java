/*
 * Cancel button handler for the delete confirmation dialog; it only dismisses the dialog and
 * leaves the work untouched.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    DeleteCancelListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
