package com.branelia.library;

/**
 * Runs once the tool is bought: the bought tool is used at once.
 */
class LogicFrozeTimeRunnable implements Runnable {
	final GameLogicActivity activity;

	LogicFrozeTimeRunnable(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.requestFrozeTimeUse();
	}
}
