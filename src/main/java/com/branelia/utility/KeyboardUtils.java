/*
 * Hides or shows the soft keyboard for an activity, doing nothing for a null activity.
 */
package com.branelia.utility;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an activity's focused view.
 */
public class KeyboardUtils {

	public static void hideKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		View focus = activity.getCurrentFocus();
		// Without a focused view the decor view's window token is used, so hiding still works.
		View view = focus != null ? focus : activity.getWindow().getDecorView();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void hideSoftInput(Activity activity) {
		hideKeyboard(activity);
	}

	public static void showKeyboard(Activity activity) {
		// Showing needs a focused view to receive input, so nothing happens without one.
		if (activity == null || activity.getCurrentFocus() == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
	}
}
