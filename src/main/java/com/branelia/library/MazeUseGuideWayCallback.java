package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A used guide shows the way to the exit until the round ends; the tool is spent.
 */
class MazeUseGuideWayCallback extends HttpCallback<GyBaseResponse> {
	final GameMazeActvity activity;

	MazeUseGuideWayCallback(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		if (response.isSuccess()) {
			activity.mazeModel.toolGuideWayStatus = 0;
			activity.guideActive = true;
			activity.mazeView.showGuide(true);
			activity.refreshUi();
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e) {
	}
}
