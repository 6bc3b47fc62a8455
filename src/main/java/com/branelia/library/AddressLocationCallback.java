/*
 * HTTP callback for the location request of the address screen. Both outcomes cast the result to
 * HDLocationResponse and clear the loading indicator. Only a successful response is stored on the
 * activity, and the city picker is then shown.
 */
package com.branelia.library;

import com.branelia.network.response.HDLocationResponse;
import com.cyrerex.lib.http.HttpCallback;

class AddressLocationCallback extends HttpCallback {

	final WeLessonAddressActivity activity;
	
	AddressLocationCallback(WeLessonAddressActivity activity) {
		this.activity = activity;
	}

	public void handleLocation(HDLocationResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			activity.locationResponse = response;
			activity.showCityPicker();
		}
	}

	public void handleLocationError(HDLocationResponse response, Throwable e) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object t, Throwable e) {
		handleLocationError((HDLocationResponse)t, e);
	}

	@Override
	public void onSuccess(Object t) {
		handleLocation((HDLocationResponse)t);
	}
	
}
