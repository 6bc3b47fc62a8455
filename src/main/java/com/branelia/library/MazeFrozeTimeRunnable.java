package com.branelia.library;

/**
 * Runs once the tool is bought: the bought tool is used at once.
 */
class MazeFrozeTimeRunnable implements Runnable {
	final GameMazeActvity activity;

	MazeFrozeTimeRunnable(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestFrozeTimeUse();
	}
}
