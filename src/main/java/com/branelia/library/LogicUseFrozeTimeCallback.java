/*
 * Calls freezeTime on GameLogicActivity when the freeze-tool use succeeds. A failed request or a
 * response that is not a success changes nothing.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class LogicUseFrozeTimeCallback extends HttpCallback<GyBaseResponse> {
	final GameLogicActivity activity;

	LogicUseFrozeTimeCallback(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		if (response.isSuccess()) {
			activity.freezeTime();
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e) {
	}
}
