/*
 * HTTP callback for the address submission, and both outcomes clear the loading indicator. On
 * success it posts true to ResultCallback listeners through the event bus, opens the activity's
 * link in a web page and closes the address screen.
 */
package com.branelia.library;

import com.branelia.activity.WebPageActivity;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class AddressSubmitCallback extends HttpCallback {

	final WeLessonAddressActivity activity;

	AddressSubmitCallback(WeLessonAddressActivity activity) {
		this.activity = activity;
	}

	public void handleResult(GyBaseResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			// Listeners are notified before the web page starts and before the screen closes.
			EventBus.post(ResultCallback.class, true);
			WebPageActivity.start(activity, "", activity.linkUrl, true);
			activity.finish();
		}
	}

	public void handleError(GyBaseResponse response, Throwable e) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object t, Throwable e) {
		handleError((GyBaseResponse) t, e);
	}

	@Override
	public void onSuccess(Object t) {
		handleResult((GyBaseResponse) t);
	}

}
