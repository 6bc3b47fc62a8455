/*
 * Handles the purchase response for a logic-game tool and then runs the follow-up Runnable it was
 * given.
 */
package com.branelia.library;

import com.branelia.AppState;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A bought tool costs its price in coins, then the tool's callback uses it.
 */
class LogicPurchaseToolCallback extends HttpCallback<GyBaseResponse> {
	final GameLogicActivity activity;
	final Runnable callback;
	final int price;

	LogicPurchaseToolCallback(GameLogicActivity activity, Runnable callback, int price) {
		this.activity = activity;
		this.callback = callback;
		this.price = price;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		if (response.isSuccess()) {
			// The coins are taken off the local balance before the follow-up runs. For example,
			// 100 coins and a price of 30 leave 70.
			AppState.getInstance().getCurrentUser().guaMoney -= price;
			callback.run();
		}
	}

	/**
	 * A failed request, like a response that is not a success, leaves the coins alone and runs
	 * nothing.
	 */
	@Override
	public void onFailed(GyBaseResponse response, Throwable e) {
	}
}
