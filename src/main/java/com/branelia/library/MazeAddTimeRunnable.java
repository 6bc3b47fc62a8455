package com.branelia.library;

/**
 * Runs once the tool is bought: the bought tool is used at once.
 */
class MazeAddTimeRunnable implements Runnable {
	final GameMazeActvity activity;

	MazeAddTimeRunnable(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestAddTimeUse();
	}
}
