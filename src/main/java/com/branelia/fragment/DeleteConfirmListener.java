/*
 * Confirm button handler: asks the fragment to delete the work at the captured row, by its
 * mixvideoId, then dismisses the dialog.
 */
package com.branelia.fragment;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener parent;

    DeleteConfirmListener(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.adapter.fragment.deleteWork(parent.adapter.models.get(parent.position).mixvideoId);
        dialog.dismiss();
    }
}
