/*
 * Starts one frog blink by showing the blink image and the hint. On the app handler, it then hides
 * the hint after 3 seconds and calls resetFrogBlink after 20 seconds.
 */
package com.branelia.library;

import com.branelia.BraneliaApp;
import com.branelia.channelmobileteacher.R;

class MainFrogBlinkRunnable implements Runnable {
    final MainActivity activity;

    MainFrogBlinkRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.frogImage.setImageResource(R.drawable.frog_blink1);
        this.activity.frogHint.setVisibility(0);
        // Both delays count from this run, so the hint is hidden 17 seconds before the reset.
        BraneliaApp.getHandler().postDelayed(new FrogBlinkHideRunnable(this), 3000);
        BraneliaApp.getHandler().postDelayed(new FrogBlinkResetRunnable(this), 20000);
    }
}
