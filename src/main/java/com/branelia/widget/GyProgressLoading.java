/*
 * The static show method builds a centred vertical layout with a spinner and, for a non-empty
 * message, a text line below it. It shows the dialog and returns it so the caller can dismiss it
 * later.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading dialog: a spinning wheel and an optional message.
 */
public class GyProgressLoading extends Dialog {

	public GyProgressLoading(Context context) {
		super(context);
	}

	public static GyProgressLoading show(Context context, CharSequence message, boolean cancelable) {
		GyProgressLoading dialog = new GyProgressLoading(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(new ProgressBar(context));
		// A null or empty message leaves only the spinner.
		if (!TextUtils.isEmpty(message)) {
			TextView text = new TextView(context);
			text.setText(message);
			layout.addView(text);
		}
		dialog.setContentView(layout);
		dialog.setCancelable(cancelable);
		// The dialog is already showing when it is returned.
		dialog.show();
		return dialog;
	}
}
