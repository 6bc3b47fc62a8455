/*
 * HTTP callback for praising a work, and both outcomes clear the loading indicator. On success the
 * local work model is marked as praised, and its praise count goes up by one. The count view then
 * shows the new number.
 */
package com.branelia.library;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class WorkPraiseCallback extends HttpCallback {
	
	final WorkDetailActivity activity;
	
	WorkPraiseCallback(WorkDetailActivity activity) {
		this.activity = activity;
	}

	public void handleResult(GyBaseResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			activity.workInfo.worksModel.hasPraise = 1;
			activity.workInfo.worksModel.praisecount++;
			activity.zanNum.setText(""+activity.workInfo.worksModel.praisecount);
		}
	}

	public void handleError(GyBaseResponse response, Throwable e) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object t, Throwable e) {
		handleError((GyBaseResponse)t, e);
	}

	@Override
	public void onSuccess(Object t) {
		handleResult((GyBaseResponse)t);
	}
}
