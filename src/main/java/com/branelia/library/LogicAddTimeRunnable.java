package com.branelia.library;

/**
 * Runs once the tool is bought: the bought tool is used at once.
 */
class LogicAddTimeRunnable implements Runnable {
	final GameLogicActivity activity;

	LogicAddTimeRunnable(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestAddTimeUse();
	}
}
