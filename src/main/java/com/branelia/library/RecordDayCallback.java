/*
 * Hides the activity's loading indicator however the reset request ends. A network failure, or a
 * response that is not a success, shows nothing more.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

/**
 * The answer to a password reset: a success is told with a toast.
 */
class RecordDayCallback extends HttpCallback<GyBaseResponse> {
	final GuideToLoginActivity activity;

	RecordDayCallback(GuideToLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(GyBaseResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			activity.showToast(ResourceUtils.getString(R.string.app_str1052));
		}
	}

	@Override
	public void onFailed(GyBaseResponse response, Throwable error) {
		activity.showLoading(false);
	}
}
