/*
 * Runs one frog blink cycle: it sets the blink image and shows the notice, hides the notice after
 * 3 seconds, and calls startFrogBlink again after 20 seconds.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.BraneliaApp;
import com.branelia.channelmobileteacher.R;

class FrogBlinkRunnable implements Runnable {
	final NewMainActivity activity;
	FrogBlinkRunnable(NewMainActivity activity){
		this.activity = activity;
	}
	public void run() {
		activity.frogBlinkBtn.setImageResource(R.drawable.frog_blink1);
		activity.frogEventNotify.setVisibility(View.VISIBLE);
		BraneliaApp.getHandler().postDelayed(new FrogHideRunnable(this), 3000);
		BraneliaApp.getHandler().postDelayed(new FrogRestartRunnable(this), 20000);
	}
}
