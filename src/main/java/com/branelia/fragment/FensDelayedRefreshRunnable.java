/*
 * Reloads the fans list when run, passing false for both loading flags.
 */
package com.branelia.fragment;

class FensDelayedRefreshRunnable implements Runnable {
	final FensFragment fragment;

	FensDelayedRefreshRunnable(FensFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadFensList(false, false);
	}
}
