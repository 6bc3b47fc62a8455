/*
 * Handles the purchase response for a maze tool and then runs the follow-up Runnable.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A bought tool costs its price in coins, then the tool's callback uses it.
 */
class MazePurchaseToolCallback extends HttpCallback<GyBaseResponse> {
	final GameMazeActvity activity;
	final Runnable callback;
	final int price;

	MazePurchaseToolCallback(GameMazeActvity activity, Runnable callback, int price) {
		this.activity = activity;
		this.callback = callback;
		this.price = price;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		// The spinner is hidden on both the success path and the failure path.
		activity.showLoading(false);
		if (response.isSuccess()) {
			// The coins are taken off before the follow-up runs. For example, 50 coins and a price
			// of 20 leave 30.
			AppState.getInstance().getCurrentUser().guaMoney -= price;
			callback.run();
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e) {
		// Nothing is deducted or run here.
		activity.showLoading(false);
	}
}
