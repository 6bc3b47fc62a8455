/*
 * Applies a successful add-time use to GameLogicActivity. It reuses the maze game's constant, so
 * both games add the same number of seconds.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A used add-time tool gives MazeUseAddTimeCallback.ADD_SECONDS more seconds; the tool is spent.
 */
class LogicUseAddTimeCallback extends HttpCallback<GyBaseResponse> {
	final GameLogicActivity activity;

	LogicUseAddTimeCallback(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		if (response.isSuccess()) {
			// Setting the status to 0 marks the model's add-time tool as used.
			activity.logicModel.tooldelaystatus = 0;
			// For example, with ADD_SECONDS at 30, 5 seconds left become 35.
			activity.playTime += MazeUseAddTimeCallback.ADD_SECONDS;
			activity.refreshUi();
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e) {
	}
}
