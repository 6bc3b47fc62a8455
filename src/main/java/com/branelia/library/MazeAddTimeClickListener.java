/*
 * Forwards a tap on the add-time button to GameMazeActvity.onAddTimeClick, which decides what
 * happens next.
 */
package com.branelia.library;

import android.view.View;

class MazeAddTimeClickListener implements View.OnClickListener {
	final GameMazeActvity activity;

	MazeAddTimeClickListener(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onAddTimeClick();
	}
}
