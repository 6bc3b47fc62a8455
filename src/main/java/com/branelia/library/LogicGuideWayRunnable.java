package com.branelia.library;

/**
 * Runs once the tool is bought: the bought tool is used at once.
 */
class LogicGuideWayRunnable implements Runnable {
	final GameLogicActivity activity;

	LogicGuideWayRunnable(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestGuideWayUse();
	}
}
