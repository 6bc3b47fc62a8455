/*
 * Handles the server's reply to removing the current scene from the collection; the loading
 * indicator is hidden on success and on failure alike.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Marks the scene not collected once the server has removed it.
 */
class CancelCollectCallback extends HttpCallback<GyBaseResponse> {
	final WatchFragment fragment;

	CancelCollectCallback(WatchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		fragment.showLoading(false);
		// Only a successful response clears the collected flag, sets the story's isCollect to 0
		// and swaps the button image; on failure all three stay as they were, so the next tap
		// tries cancelling again.
		if (response.isSuccess()) {
			fragment.collected = false;
			fragment.sceneInfo.hdStoryInfoModel.isCollect = 0;
			fragment.collectButton.setImageResource(R.drawable.watchtv_collect_no);
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable error) {
		fragment.showLoading(false);
	}
}
