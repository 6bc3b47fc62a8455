/*
 * HTTP callback for the good-groups request of the TV user screen. Either outcome hides the
 * loading indicator; only a successful response is kept in groupsResponse, and the VIP groups are
 * then refreshed.
 */
package com.branelia.library;

import com.branelia.network.response.HDGoodGroupsResponse;
import com.cyrerex.lib.http.HttpCallback;

class GoodList4TVGroupsCallback extends HttpCallback {

	final GoodList4TVUserActivity activity;

	GoodList4TVGroupsCallback(GoodList4TVUserActivity activity) {
		this.activity = activity;
	}

	public void onGroupsLoaded(HDGoodGroupsResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			activity.groupsResponse = response;
			activity.refreshVipGroups();
		}
	}

	public void onGroupsFailed(HDGoodGroupsResponse response, Throwable t) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable t) {
		// A failed request leaves the previous groupsResponse in place.
		onGroupsFailed((HDGoodGroupsResponse) o, t);
	}

	@Override
	public void onSuccess(Object o) {
		onGroupsLoaded((HDGoodGroupsResponse) o);
	}
}
