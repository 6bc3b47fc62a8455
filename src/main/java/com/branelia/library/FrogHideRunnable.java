/*
 * Runnable that hides the frog event notice on the blink runnable's activity.
 */
package com.branelia.library;

import android.view.View;

class FrogHideRunnable implements Runnable {
	final FrogBlinkRunnable parent;
	FrogHideRunnable(FrogBlinkRunnable parent){
		this.parent = parent;
	}
	public void run() {
		parent.activity.frogEventNotify.setVisibility(View.GONE);
	}
}
