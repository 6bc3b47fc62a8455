/*
 * Handles the reply to an unlock purchase of cost for radioId. Success subtracts cost from the
 * cached user's guaMoney, posts a ResultCallback event, reloads the radio and the book list, plays
 * a sound, and fades out the tapped row's unlock cover, hiding it when the fade ends. The loading
 * indicator is hidden on both outcomes.
 */
package com.branelia.fragment;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.AnimationHelper;
import com.cyrerex.lib.http.HttpCallback;

class UnlockCallback extends HttpCallback<GyBaseResponse> {
    final int cost; final String radioId;
    final MooreBookReaderFragment fragment;

    UnlockCallback(MooreBookReaderFragment fragment, int cost, String radioId) {
        this.fragment = fragment;
        this.cost = cost;
        this.radioId = radioId;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // The balance is updated locally from cost: guaMoney 10 and cost 3 leave 7.
            AppState.getInstance().getCurrentUser().guaMoney -= cost;
            EventBus.post(ResultCallback.class, true);
            fragment.loadRadioById(radioId);
            fragment.loadBooks(true);
            SoundEffectManager.getInstance().playSound(1005);
            //动画
            fragment.resultAdapter.coverUnluck.setImageResource(R.drawable.more_category_unlock_bg);
            AnimationHelper.fade(1000, fragment.resultAdapter.coverUnluck, 1.0F, 0.0F, new UnlockAnimationListener2(this));
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable e) {
        fragment.showLoading(false);
    }
}
