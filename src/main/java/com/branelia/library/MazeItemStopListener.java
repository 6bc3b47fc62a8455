package com.branelia.library;

import com.branelia.widget.gamemaze.GyMazeGameView.GameItemStopListener;
import com.branelia.widget.gamemaze.MazeItem;

/**
 * Stepping on a word shows and speaks it; hintAll hides every word again.
 */
class MazeItemStopListener implements GameItemStopListener {
	final GameMazeActvity activity;

	MazeItemStopListener(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemStop(MazeItem item) {
		item.shown = true;
		activity.speak(item.word);
	}

	@Override
	public void hintAll() {
		activity.mazeView.hideItems();
	}
}
