/*
 * Click handler that forwards every click to the turn-over game activity's onNextClick, ignoring
 * the clicked view.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

class GameTurnOverNextListener implements OnClickListener {

	final GameTurnOverActivity activity;

	GameTurnOverNextListener(GameTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onNextClick();
	}
}
