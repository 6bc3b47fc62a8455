/*
 * Shows the first growth notice image on the fragment, then schedules DismissNoticeRunnable on the
 * app handler 3000 ms later to start the medal growth animation.
 */
package com.branelia.fragment;

import com.branelia.BraneliaApp;
import com.branelia.channelmobileteacher.R;

class ShowNoticeRunnable implements Runnable {
    final SpeakPartFragment fragment;

    ShowNoticeRunnable(SpeakPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.levelGrowupAnimImg
                .setImageResource(R.drawable.growup_notice1);
        BraneliaApp.getHandler().postDelayed(new DismissNoticeRunnable(this),
                3000L);
    }

}
