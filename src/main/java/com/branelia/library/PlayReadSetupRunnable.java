/*
 * Rebuilds the card area: it clears cardLayout, lets shiftCards repopulate it, then slides out the
 * first card view. cardViews must hold at least one view after shiftCards.
 */
package com.branelia.library;

import com.branelia.utility.AnimationHelper;

class PlayReadSetupRunnable implements Runnable {
    final PlayReadActivity activity;

    PlayReadSetupRunnable(PlayReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cardLayout.removeAllViews();
        activity.shiftCards();
        AnimationHelper.slideOut(activity, activity.cardViews.get(0), new PlayReadSetupAnimationListener(this));
    }
}
