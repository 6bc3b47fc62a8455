/*
 * When the button animation ends, it launches WatchTvActivity for the main activity's selected
 * scene and sets splashFinished. The button is disabled at the start and is not re-enabled here.
 */
package com.branelia.library;

import android.view.animation.Animation;

class MainWatchTvAnimationListener implements Animation.AnimationListener {
    final MainActivity activity;

    MainWatchTvAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // selectedScene must be set by the time the animation ends.
        WatchTvActivity.launch(this.activity, this.activity.selectedScene.title, this.activity.selectedScene.sceneId, this.activity.selectedScene.version);
        this.activity.splashFinished = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.activity.animButton.setEnabled(false);
    }
}
