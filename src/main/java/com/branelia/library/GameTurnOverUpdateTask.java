/*
 * Runnable that calls flipCards on the turn-over game activity when run.
 */
package com.branelia.library;

class GameTurnOverUpdateTask implements Runnable {

	final GameTurnOverActivity activity;

	GameTurnOverUpdateTask(GameTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.flipCards();
	}
}
