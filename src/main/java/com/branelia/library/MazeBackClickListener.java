/*
 * Closes the maze game when the back button is tapped by finishing GameMazeActvity.
 */
package com.branelia.library;

import android.view.View;

class MazeBackClickListener implements View.OnClickListener {
	final GameMazeActvity activity;

	MazeBackClickListener(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
