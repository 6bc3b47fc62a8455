/*
 * Completes a scene unlock request made from a StoryAdapter row. On a successful response it
 * broadcasts true to ResultCallback and BooleanEventListener listeners, reports the unlock to
 * StatsReporter and plays a sound. It then fades out the row's lock image, price background and
 * price text over 1000 ms. The fade on the lock image carries an UnlockAnimationListener, which
 * finishes the unlock once that fade ends. Any failure only clears the loading indicator.
 */
package com.branelia.fragment;

import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventDispatcher;
import com.branelia.event.ResultCallback;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.HDSceneInfoModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.AnimationHelper;
import com.cyrerex.lib.http.HttpCallback;

class SceneUnlockCallback extends HttpCallback {
	/**
	 * `fragment` is the adapter; its own `fragment` field is the owning fragment, and its `holder`
	 * supplies the views to animate.
	 */
	final StoryAdapter fragment;
	final HDSceneInfoModel model;

	SceneUnlockCallback(StoryAdapter fragment, HDSceneInfoModel model) {
		this.fragment = fragment;
		this.model = model;
	}

	public void handleSuccess(GyBaseResponse response) {
		// Loading is cleared before the result is checked, so the spinner goes away even when the
		// server reports an unsuccessful result.
		fragment.fragment.showLoading(false);
		if (response.isSuccess()) {
			EventDispatcher.dispatch(ResultCallback.class, true);

			EventDispatcher.dispatch(BooleanEventListener.class, true);

			// Underscores inside both names become hyphens so the single joining underscore stays
			// a unique separator: category "a_b" with title "c" gives "a-b_c".
			String udpateName = fragment.fragment.category.name.replace("_", "-") + "_" + this.model.title.replace("_", "-");
			StatsReporter.getInstance().reportPushAccess(fragment.fragment.getParentActivity(), udpateName);
			SoundEffectManager.getInstance().playSound(1005);
			// The unlocked image is set before the fade so the lock visibly opens while it
			// disappears.
			fragment.holder.lockImage.setImageResource(R.drawable.more_category_unlock_bg);
			// Only this fade gets a listener; the other two run for the same 1000 ms without a
			// callback.
			AnimationHelper.fade(1000, fragment.holder.lockImage, 1.0f, 0.0f,new UnlockAnimationListener(this));
			AnimationHelper.fade(1000, fragment.holder.priceBackground, 1.0f, 0.0f,null);
			AnimationHelper.fade(1000, fragment.holder.priceText, 1.0f, 0.0f,null);
		}
	}

	/**
	 * The request is simply dropped; the lock views and the user's balance stay unchanged.
	 */
	public void handleFailure(GyBaseResponse response, Throwable error) {
		fragment.fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		handleFailure((GyBaseResponse) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		handleSuccess((GyBaseResponse) o);
	}
}
