package com.branelia.library;

class LaunchDelayRunnable implements Runnable {
	final HDLaunchActivity activity;
	LaunchDelayRunnable(HDLaunchActivity activity){
		this.activity = activity;
	}
	public void run() {
		// The splash time is over: go on to the guide or the home screen.
		activity.goToMain();
	}
}
