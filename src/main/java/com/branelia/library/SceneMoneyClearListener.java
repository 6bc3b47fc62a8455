/*
 * Event listener that, given a scene position, zeroes that scene's money in MainActivity's
 * sceneInfo and starts a one-second fade-out of sceneView; FadeOutListener then removes the scene
 * and fades the view back in.
 */
package com.branelia.library;

import com.branelia.event.EventType;
import com.branelia.utility.AnimationHelper;

class SceneMoneyClearListener implements EventType {
    final MainActivity activity;

    SceneMoneyClearListener(MainActivity activity) {
        this.activity = activity;
    }

    public void clearSceneMoney(final Integer position) {
        activity.sceneInfo.sceneList.get(position).money = 0;
        final float fromAlpha = 1.0f;
        final float toAlpha = 0.0f;
        AnimationHelper.fade(1000, activity.sceneView, fromAlpha, toAlpha,
                new FadeOutListener(this, position));
    }

    @Override
    public void notify(Object message) {
        clearSceneMoney((Integer) message);
    }
}
