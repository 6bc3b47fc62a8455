/*
 * Click handler that forwards each click to the turn-over game activity's onReplayClick; the
 * clicked view is not used.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

class GameTurnOverReplayListener implements OnClickListener {

	final GameTurnOverActivity activity;

	GameTurnOverReplayListener(GameTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onReplayClick();
	}
}
