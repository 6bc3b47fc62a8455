/*
 * Click handler that shows a new hint in the turn-over game, or a toast instead while currentHint
 * is still non-null.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

class GameTurnOverContinueListener implements OnClickListener {

	final GameTurnOverActivity activity;

	GameTurnOverContinueListener(GameTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.currentHint != null) {
			activity.showToast("请先完成当前提示");
		} else {
			activity.showHint();
		}
	}
}
