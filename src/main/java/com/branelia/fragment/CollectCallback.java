/*
 * Handles the server's reply to adding the current scene to the collection; the loading indicator
 * is hidden on success and on failure alike.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Marks the scene collected once the server accepts it.
 */
class CollectCallback extends HttpCallback<GyBaseResponse> {
	final WatchFragment fragment;

	CollectCallback(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		fragment.showLoading(false);
		// Only success sets the flag, isCollect to 1 and the collected image; a failure leaves the
		// scene uncollected.
		if (response.isSuccess()) {
			fragment.collected = true;
			fragment.sceneInfo.hdStoryInfoModel.isCollect = 1;
			fragment.collectButton.setImageResource(R.drawable.watchtv_collect);
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable error) {
		fragment.showLoading(false);
	}
}
