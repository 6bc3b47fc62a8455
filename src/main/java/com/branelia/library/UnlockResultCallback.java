/*
 * Handles the server reply to buying a search result, hiding loading on both outcomes. On success
 * it posts true to two event listener types and reports the purchase with an id made of a fixed
 * prefix plus the title. It then plays sound 1005, fades out the tapped cell's lock and price, and
 * reloads the results.
 */
package com.branelia.library;

import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.BooleanEventListener;
import com.branelia.event.EventNotifier;
import com.branelia.event.ResultCallback;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.HDStoryModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.AnimationHelper;
import com.cyrerex.lib.http.HttpCallback;

class UnlockResultCallback extends HttpCallback {
	final BookSearchResultActivity activity;
	final HDStoryModel book;

	UnlockResultCallback(BookSearchResultActivity activity, HDStoryModel hdbook) {
		super();
		this.activity = activity;
		this.book = hdbook;
	}

	public void handleUnlockResponse(GyBaseResponse response) {
		this.activity.showLoading(false);
		if (response.isSuccess()) {
			EventNotifier.post(ResultCallback.class, true);
			EventNotifier.post(BooleanEventListener.class, true);
			// Underscores in the title become hyphens, so a title a_b gives the prefix followed by
			// a-b. The only underscore left in the id is the one the prefix ends with.
			String eventId = "来自搜索_" + book.title.replace("_", "-");
			StatsReporter.getInstance().reportBuy(this.activity, eventId);
			SoundEffectManager.getInstance().playSound(1005);
			// Acts on the cell saved in activity.tappedHolder at tap time; all three views fade over
			// 1000 ms, and only the lock fade's listener hides them afterwards.
			this.activity.tappedHolder.lockView.setImageResource(R.drawable.more_category_unlock_bg);
			AnimationHelper.fade(1000, this.activity.tappedHolder.lockView, 1.0F, 0.0F, new UnlockAnimationListener(this));
			AnimationHelper.fade(1000, this.activity.tappedHolder.priceBgView, 1.0F, 0.0F, null);
			AnimationHelper.fade(1000, this.activity.tappedHolder.priceView, 1.0F, 0.0F, null);
			// The reload starts at once, while the fade on the current cell is still running.
			this.activity.loadPage(true, true);
		}
	}

	public void handleUnlockFailure(GyBaseResponse response, Throwable throwable) {
		this.activity.showLoading(false);
	}

	public void onFailed(Object obj, Throwable throwable) {
		handleUnlockFailure((GyBaseResponse) obj, throwable);
	}

	public void onSuccess(Object obj) {
		handleUnlockResponse((GyBaseResponse) obj);
	}
}
