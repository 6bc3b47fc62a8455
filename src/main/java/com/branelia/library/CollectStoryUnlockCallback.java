/*
 * Handles the reply to unlocking a paid story. A successful reply posts true to two event-bus
 * listener types and plays sound 1005. It then swaps the selected cell's lock image, fades the
 * lock, price background and price text from 1 to 0 with duration 1000, and reloads the first
 * page. A failure, or a reply that reports failure, only hides the loading indicator.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.AnimationHelper;
import com.cyrerex.lib.http.HttpCallback;

class CollectStoryUnlockCallback extends HttpCallback {

    final CollectStoryActivity activity;

    CollectStoryUnlockCallback(CollectStoryActivity activity){
        this.activity = activity;
    }

    public void handleUnlockSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if(response.isSuccess()){
            //解锁成功
            EventBus.post(ResultCallback.class, true);
            EventBus.post(BooleanEventListener.class, true);
            SoundEffectManager.getInstance().playSound(1005);
            // The image is swapped before the fade starts, so the fade shows the unlock art rather
            // than the lock.
            activity.selectedHolder.lockImage.setImageResource(R.drawable.more_category_unlock_bg);
            // Only the lock fade carries the end listener. All three fades share the same
            // duration, so that one hook hides all three views.
            AnimationHelper.fade(1000, activity.selectedHolder.lockImage, 1, 0, new CollectStoryUnlockAnimationListener(this));
            AnimationHelper.fade(1000, activity.selectedHolder.moneyBg, 1, 0, null);
            AnimationHelper.fade(1000, activity.selectedHolder.moneyText, 1, 0, null);
            // The reload starts while the fades are still running.
            activity.loadStories(true);
        }
    }

    public void handleUnlockFailure(GyBaseResponse error, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object error, Throwable e) {
        handleUnlockFailure((GyBaseResponse) error, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleUnlockSuccess((GyBaseResponse) response);
    }
}
