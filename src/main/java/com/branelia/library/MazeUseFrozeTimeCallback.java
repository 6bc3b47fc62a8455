package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A used freeze stops the clock for the rest of the round; the tool is spent.
 */
class MazeUseFrozeTimeCallback extends HttpCallback<GyBaseResponse> {
	final GameMazeActvity activity;

	MazeUseFrozeTimeCallback(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		if (response.isSuccess()) {
			activity.mazeModel.toolFrozeTimeStatus = 0;
			activity.frozen = true;
			activity.setTimerEnabled(true);
			activity.refreshUi();
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e) {
	}
}
