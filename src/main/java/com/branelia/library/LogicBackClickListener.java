/*
 * Closes the logic game when the back button is tapped by finishing GameLogicActivity.
 */
package com.branelia.library;

import android.view.View;

class LogicBackClickListener implements View.OnClickListener {
	final GameLogicActivity activity;

	LogicBackClickListener(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
