/*
 * Runnable that, when run, calls closeCards on the turn-over game activity.
 */
package com.branelia.library;

class GameTurnOverCloseTask implements Runnable {

	final GameTurnOverActivity activity;

	GameTurnOverCloseTask(GameTurnOverActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.closeCards();
	}

}
