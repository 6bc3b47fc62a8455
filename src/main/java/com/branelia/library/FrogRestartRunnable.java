/*
 * Runnable that starts the next frog blink cycle on the activity.
 */
package com.branelia.library;

class FrogRestartRunnable implements Runnable {
	final FrogBlinkRunnable parent;
	FrogRestartRunnable(FrogBlinkRunnable parent){
		this.parent = parent;
	}
	public void run() {
		parent.activity.startFrogBlink();
	}
}
