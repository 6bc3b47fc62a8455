/*
 * Shows the first grow-up notice image on the activity, then after 3 seconds posts a runnable that
 * starts the medal grow-up animation.
 */
package com.branelia.library;

import com.branelia.BraneliaApp;
import com.branelia.channelmobileteacher.R;

class GrowUpNoticeRunnable implements Runnable {
    final NewMainActivity activity;
    GrowUpNoticeRunnable(NewMainActivity activity){
         this.activity = activity;
    }
    public void run() {
        activity.levelGrowupAnimImg.setImageResource(R.drawable.growup_notice1);
        BraneliaApp.getHandler().postDelayed(new GrowUpNoticeHideRunnable(this), 3000);
    }
}
