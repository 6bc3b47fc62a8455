/*
 * Dismisses the dialog that reports the click, whichever button was pressed.
 */
package com.branelia.utility;

import android.content.DialogInterface;

final class DismissOnClickListener implements DialogInterface.OnClickListener{
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
