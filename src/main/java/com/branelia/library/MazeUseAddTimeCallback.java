/*
 * Applies a successful add-time use to the maze game. It marks the tool as used, extends the clock
 * and redraws.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A used add-time tool gives ADD_SECONDS more seconds; the tool is spent.
 */
class MazeUseAddTimeCallback extends HttpCallback<GyBaseResponse> {
	/**
	 * LogicUseAddTimeCallback reads this constant too, so changing it changes both games.
	 */
	static final int ADD_SECONDS = 30;
	final GameMazeActvity activity;

	MazeUseAddTimeCallback(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		if (response.isSuccess()) {
			activity.mazeModel.toolAddTimeStatus = 0;
			// For example, 12 seconds left become 42.
			activity.remainingTime += ADD_SECONDS;
			activity.refreshUi();
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e) {
	}
}
