package com.branelia.library;

import com.branelia.event.PayStatusListener;

/**
 * A finished payment (coins recharged) redraws the clock and tools.
 */
class LogicObserver implements PayStatusListener {
	final GameLogicActivity activity;

	LogicObserver(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void notify(Boolean paid) {
		activity.refreshUi();
	}
}
