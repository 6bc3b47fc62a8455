/*
 * Forwards a tap on the freeze-time button to GameLogicActivity.onFrozeTimeClick, which decides
 * what happens next.
 */
package com.branelia.library;

import android.view.View;

class LogicFrozeTimeClickListener implements View.OnClickListener {
	final GameLogicActivity activity;

	LogicFrozeTimeClickListener(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onFrozeTimeClick();
	}
}
