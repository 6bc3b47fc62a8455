/*
 * Cancel listener that finishes the activity when the dialog is cancelled, for example by the back
 * key.
 */
package com.branelia.library;

import android.content.DialogInterface;

class DialogCancelListener2 implements android.content.DialogInterface.OnCancelListener {
	final NewMainActivity activity;
	DialogCancelListener2(NewMainActivity activity){
		this.activity = activity;
	}
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
