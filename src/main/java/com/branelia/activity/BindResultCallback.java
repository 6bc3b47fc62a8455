/*
 * Handles the result of a bind request from the capture screen; onSuccess and onFailed cast the
 * payload to GyBaseResponse and forward it. Both paths dismiss the loading dialog first. On
 * success a toast is shown and a ListenViewHolder is posted one second later, while a request
 * failure restarts the preview after one second.
 */
package com.branelia.activity;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.ToastUtils;

class BindResultCallback extends HttpCallback {
	final GyCaptureActivity activity;
	
	BindResultCallback(GyCaptureActivity activity) {
		this.activity = activity;
	}
	
	public void onBindSuccess(GyBaseResponse response) {
		this.activity.showLoadingDialog(false);
		// A non-success response restarts the preview, with no toast.
		if (response.isSuccess()) {
			ToastUtils.showToast(this.activity.getApplicationContext(), "绑定成功");
			// With no handler the toast is still shown but nothing is posted.
			if (this.activity.handler != null) {
				this.activity.handler.postDelayed(new ListenViewHolder(this), 1000);
			}
		} else {
			this.activity.restartPreviewAfterDelay(1000L);
		}
	}
	
	public void onBindError(GyBaseResponse response, Throwable t) {
		this.activity.showLoadingDialog(false);
		this.activity.restartPreviewAfterDelay(1000L);
	}

	@Override
	public void onFailed(Object data, Throwable error) {
		onBindError((GyBaseResponse) data, error);
	}

	@Override
	public void onSuccess(Object data) {
		onBindSuccess((GyBaseResponse) data);
	}
}
