/*
 * Dialog button listener that dismisses the dialog and then reloads the main data, whichever
 * button was pressed.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogConfirmListener implements android.content.DialogInterface.OnClickListener {
	final NewMainActivity activity;
	DialogConfirmListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.loadMainData();
	}
}
