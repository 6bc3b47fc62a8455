/*
 * Forwards a tap on the add-time button to GameLogicActivity.onAddTimeClick, which decides what
 * happens next.
 */
package com.branelia.library;

import android.view.View;

class LogicAddTimeClickListener implements View.OnClickListener {
	final GameLogicActivity activity;

	LogicAddTimeClickListener(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onAddTimeClick();
	}
}
