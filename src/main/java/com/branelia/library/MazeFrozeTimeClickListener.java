/*
 * Forwards a tap on the freeze-time button to GameMazeActvity.onFrozeTimeClick, which decides what
 * happens next.
 */
package com.branelia.library;

import android.view.View;

class MazeFrozeTimeClickListener implements View.OnClickListener {
	final GameMazeActvity activity;

	MazeFrozeTimeClickListener(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onFrozeTimeClick();
	}
}
