/*
 * HTTP callback for a TV device check: both outcomes hide the loading indicator, and only a
 * successful response sets tvChecked to true and refreshes the VIP groups.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class GoodList4TVBaseCallback extends HttpCallback {

	final GoodList4TVUserActivity activity;

	GoodList4TVBaseCallback(GoodList4TVUserActivity activity) {
		this.activity = activity;
	}

	public void onBaseLoaded(GyBaseResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			// tvChecked is set first, so it already holds true when refreshVipGroups runs.
			activity.tvChecked = true;
			activity.refreshVipGroups();
		}
	}

	public void onBaseFailed(GyBaseResponse response, Throwable t) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable t) {
		onBaseFailed((GyBaseResponse) o, t);
	}

	@Override
	public void onSuccess(Object o) {
		onBaseLoaded((GyBaseResponse) o);
	}
}
