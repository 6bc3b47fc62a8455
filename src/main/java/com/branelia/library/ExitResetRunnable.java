/*
 * Runnable that clears the activity's exitPending flag when it runs.
 */
package com.branelia.library;

class ExitResetRunnable implements Runnable {
	final NewMainActivity activity;
	ExitResetRunnable(NewMainActivity activity){
		this.activity = activity;
	}
	public void run() {
		activity.exitPending = false;
	}
}
