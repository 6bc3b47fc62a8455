/*
 * Runnable that calls refreshCardBackground on the turn-over game activity when it runs.
 */
package com.branelia.library;

class GameTurnOverRefreshTask implements Runnable {

	final GameTurnOverActivity activity;

	GameTurnOverRefreshTask(GameTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshCardBackground();
	}

}
