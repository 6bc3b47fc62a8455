package com.branelia.widget;

import android.view.View;

/**
 * A tap on the dimmed area around the unlock box closes the popup without unlocking, and tells
 * the dismiss callback when one was given.
 */
class UnlockGroupClickListener implements View.OnClickListener {

	final UnlockPopupwindow popupWindow;

	UnlockGroupClickListener(UnlockPopupwindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		if (null != popupWindow.mDdismissCallBack) {
			popupWindow.mDdismissCallBack.dismiss();
		}
	}
}
