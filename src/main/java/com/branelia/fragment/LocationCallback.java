/*
 * Handles the location request: both outcomes hide the loading indicator, and a successful
 * response is stored on the fragment before onLocationLoaded is called.
 */
package com.branelia.fragment;

import com.branelia.network.response.HDLocationResponse;
import com.cyrerex.lib.http.HttpCallback;

class LocationCallback extends HttpCallback {
	final ExpressAddressFragment fragment;

	LocationCallback(ExpressAddressFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void handleLocation(HDLocationResponse response) {
		fragment.showLoading(false);
		if (response.isSuccess()) {
			// Stored before onLocationLoaded runs, so the fragment already holds the new response
			// by then.
			fragment.locationResponse = response;
			fragment.onLocationLoaded();
		}
	}

	public void handleLocationError(HDLocationResponse object, Throwable error) {
		// A failed request leaves the previously stored response in place.
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object tag, Throwable error) {
		handleLocationError((HDLocationResponse) tag, error);
	}

	@Override
	public void onSuccess(Object tag) {
		handleLocation((HDLocationResponse) tag);
	}
}
