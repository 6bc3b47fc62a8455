/*
 * Last step of the scene-removal animation: when the fade-in started by FadeOutListener ends,
 * sceneView is enabled again, reaching MainActivity through the FadeOutListener and
 * SceneMoneyClearListener chain.
 */
package com.branelia.library;

import android.view.animation.Animation;

class ListItemFadeInListener implements Animation.AnimationListener {
    final FadeOutListener parent;

    ListItemFadeInListener(FadeOutListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // ignore
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // ignore
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.parent.activity.sceneView.setEnabled(true);
    }
}
