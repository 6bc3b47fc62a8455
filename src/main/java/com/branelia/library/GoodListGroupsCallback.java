/*
 * HTTP callback for the goods-list group request. Both outcomes hide the loading indicator; a
 * successful response is stored in groupsResponse before loadGoodGroups runs, while a failure
 * keeps whatever response was stored before.
 */
package com.branelia.library;

import com.branelia.network.response.HDGoodGroupsResponse;
import com.cyrerex.lib.http.HttpCallback;

class GoodListGroupsCallback extends HttpCallback {

	final GoodListActivity activity;

	GoodListGroupsCallback(GoodListActivity activity) {
		this.activity = activity;
	}

	public void onGroupsLoaded(HDGoodGroupsResponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			activity.groupsResponse = response;
            activity.loadGoodGroups();
		}
	}

	public void onGroupsFailed(HDGoodGroupsResponse response, Throwable t) {
		activity.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable t) {
		onGroupsFailed((HDGoodGroupsResponse) o, t);
	}

	@Override
	public void onSuccess(Object o) {
		onGroupsLoaded((HDGoodGroupsResponse) o);
	}
}
