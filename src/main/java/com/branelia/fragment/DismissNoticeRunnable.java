/*
 * Runs after the growth notice has been shown and starts the fragment's medal growth animation.
 */
package com.branelia.fragment;

class DismissNoticeRunnable implements Runnable {
    final ShowNoticeRunnable owner;

    DismissNoticeRunnable(ShowNoticeRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.showMedalGrowupAnimation();
    }
}
