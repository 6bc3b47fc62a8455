/*
 * Dialog button handler that dismisses the dialog it was clicked in and does nothing else.
 */
package com.branelia.library;

import android.content.DialogInterface;

class ParentModeDismissDialogListener implements DialogInterface.OnClickListener {
	final ParentModeActivity activity;

	ParentModeDismissDialogListener(ParentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
