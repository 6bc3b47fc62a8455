package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class UnlockAnimationListener implements Animation.AnimationListener {
    
    UnlockAnimationListener(UnlockResultCallback obj) {
        this.parent = obj;
    }
    
    /**
     * Runs when the lock fade ends; the price fades started with it and share its duration, so all
     * three are hidden together.
     */
    public void onAnimationEnd(Animation animation) {
        this.parent.activity.adapter.lockView.setVisibility(View.GONE);
        this.parent.activity.adapter.priceBgView.setVisibility(View.GONE);
        this.parent.activity.adapter.priceView.setVisibility(View.GONE);
    }
    
    public void onAnimationRepeat(Animation animation) {
        
    }
    
    public void onAnimationStart(Animation animation) {
        
    }
    
    final UnlockResultCallback parent;
}
