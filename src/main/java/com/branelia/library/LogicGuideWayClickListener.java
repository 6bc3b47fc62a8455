/*
 * Forwards a tap on the guide button to GameLogicActivity.onGuideWayClick, which decides what
 * happens next.
 */
package com.branelia.library;

import android.view.View;

class LogicGuideWayClickListener implements View.OnClickListener {
	final GameLogicActivity activity;

	LogicGuideWayClickListener(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onGuideWayClick();
	}
}
