/*
 * When the lock fade ends, hides the tapped cell's lock, price background and price views. This
 * leaves the views gone from the layout rather than only transparent after the alpha animation.
 */
package com.branelia.library;

import android.view.View;
import android.view.animation.Animation;

class UnlockAnimationListener implements Animation.AnimationListener {
    
    UnlockAnimationListener(UnlockResultCallback obj) {
        this.parent = obj;
    }
    
    public void onAnimationEnd(Animation animation) {
        this.parent.activity.tappedHolder.lockView.setVisibility(View.GONE);
        this.parent.activity.tappedHolder.priceBgView.setVisibility(View.GONE);
        this.parent.activity.tappedHolder.priceView.setVisibility(View.GONE);
    }
    
    public void onAnimationRepeat(Animation animation) {
        
    }
    
    public void onAnimationStart(Animation animation) {
        
    }
    
    final UnlockResultCallback parent;
}
