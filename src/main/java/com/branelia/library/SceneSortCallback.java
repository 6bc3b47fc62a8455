/*
 * HTTP callback for a scene sort list request made for sortType; failure only hides the loading
 * indicator.
 */
package com.branelia.library;

import com.branelia.network.response.SceneSortListResponse;
import com.cyrerex.lib.http.HttpCallback;

class SceneSortCallback extends HttpCallback<SceneSortListResponse> {
	final NewMainActivity activity;
	final int sortType;
	SceneSortCallback(NewMainActivity activity,int sortType){
		this.activity = activity;
		this.sortType = sortType;
	}
	public void onSceneSortLoaded(SceneSortListResponse res) {
		activity.showLoading(false);
		if (res.isSuccess()) {
			// Only on success does the type id change and the sort list get replaced, so a failed
			// request leaves the previous type and list in place.
			activity.libraryTypeId = sortType;
			activity.sceneSorts.clear();
			activity.sceneSorts.addAll(res.sceneSortList);
			activity.refreshClassView();
		}
	}
	public void onSceneSortError(SceneSortListResponse res, Throwable e) {
		activity.showLoading(false);
	}
	public void onFailed(SceneSortListResponse res,Throwable e) {
		onSceneSortError(res,e);
	}
	public void onSuccess(SceneSortListResponse res) {
		onSceneSortLoaded(res);
	}
}
