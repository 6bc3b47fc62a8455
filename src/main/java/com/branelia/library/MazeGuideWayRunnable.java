package com.branelia.library;

/**
 * Runs once the tool is bought: the bought tool is used at once.
 */
class MazeGuideWayRunnable implements Runnable {
	final GameMazeActvity activity;

	MazeGuideWayRunnable(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestGuideWayUse();
	}
}
