/*
 * Second step of the scene-removal animation started by SceneMoneyClearListener: sceneView is
 * disabled while it fades out, the scene at sceneIndex is removed once it is invisible, and a
 * one-second fade back in follows whose ListItemFadeInListener enables the view again.
 */
package com.branelia.library;

import android.view.animation.Animation;

import com.branelia.utility.AnimationHelper;

class FadeOutListener implements Animation.AnimationListener {
    final SceneMoneyClearListener parent;
    final Integer sceneIndex;

    FadeOutListener(SceneMoneyClearListener parent, Integer sceneIndex) {
        this.parent = parent;
        this.sceneIndex = sceneIndex;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        parent.activity.sceneView.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // ignore
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.activity.removeScene(sceneIndex);

        AnimationHelper.fade(1000, parent.activity.sceneView,
                0.0f, 1.0f, new ListItemFadeInListener(this));
    }
}
