package com.branelia.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The prompts under the names the video call screens use.
 */
public class DialogHelper extends AlertDialogHelper {

	public static AlertDialog showAlertDialog(Context context, String title, String message, String button,
			DialogInterface.OnClickListener listener) {
		return showDialog(context, title, message, button, listener);
	}
}
