/*
 * Dialog dismiss listener whose callback does nothing, so closing the dialog leaves the activity's
 * state unchanged.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {
	final NewMainActivity activity;
	DialogDismissListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onDismiss(DialogInterface dialog) {
	}
}
