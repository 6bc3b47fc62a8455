package com.branelia.library;

/**
 * Closes the medal screen when its display time is up.
 */
class CloseActivityTask implements Runnable {
	final WinMedalActivity activity;

	CloseActivityTask(WinMedalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
