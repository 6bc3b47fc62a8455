/*
 * Ends the unlock animation of the selected story cell. When the lock fade finishes, it hides the
 * lock, the price background and the price text, reaching the cell through the unlock callback's
 * activity.selectedHolder.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class CollectStoryUnlockAnimationListener implements Animation.AnimationListener {

    final CollectStoryUnlockCallback unlockCallback;

    CollectStoryUnlockAnimationListener(CollectStoryUnlockCallback unlockCallback){
        this.unlockCallback = unlockCallback;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // selectedHolder is read when the fade ends, not when it starts, so it must still point at
        // the unlocked cell by then.
        unlockCallback.activity.selectedHolder.lockImage.setVisibility(View.GONE);
        unlockCallback.activity.selectedHolder.moneyBg.setVisibility(View.GONE);
        unlockCallback.activity.selectedHolder.moneyText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}
