package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A used guide fills one cell with its right card; the tool is spent.
 */
class LogicUseGuideWayCallback extends HttpCallback<GyBaseResponse> {
	final GameLogicActivity activity;

	LogicUseGuideWayCallback(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		if (response.isSuccess()) {
			activity.logicModel.toollinestatus = 0;
			activity.guideWayActive = true;
			activity.refreshUi();
			activity.logicView.showGuide();
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable e) {
	}
}
