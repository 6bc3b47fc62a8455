/*
 * Forwards a tap on the guide button to GameMazeActvity.onGuideWayClick, which decides what
 * happens next.
 */
package com.branelia.library;

import android.view.View;

class MazeGuideWayClickListener implements View.OnClickListener {
	final GameMazeActvity activity;

	MazeGuideWayClickListener(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onGuideWayClick();
	}
}
