package com.branelia.library;

class ResetFlagRunnable2 implements Runnable {
	final NewMainActivity activity;
	ResetFlagRunnable2(NewMainActivity activity){
		this.activity = activity;
	}
	public void run() {
		// Only clears exitPending; it does not touch any view.
		activity.exitPending = false;
	}
}
