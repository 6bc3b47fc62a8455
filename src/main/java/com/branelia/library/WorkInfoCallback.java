/*
 * HTTP callback for the work details, and both outcomes clear the loading indicator. On success
 * the response is bound, the page name is set and jhPage is called. Comments then load from the
 * first page after any response that arrives, but not when the request fails.
 */
package com.branelia.library;

import com.branelia.network.response.WorkInfoRresponse;
import com.cyrerex.lib.http.HttpCallback;

class WorkInfoCallback extends HttpCallback {

	final WorkDetailActivity activity;
	
	WorkInfoCallback(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	public void handleWorkInfo(WorkInfoRresponse response) {
		activity.showLoading(false);
		if (response.isSuccess()) {
			activity.bindWorkInfo(response);
			// The page name is "hv_", then the child id and an underscore, then the scene and
			// lesson titles joined with no separator.
			activity.setPageName("hv_"+response.childrenModel.childrenId+"_"+response.worksModel.sceneTitle+response.worksModel.lessonTitle);
			activity.jhPage();
	    }
		activity.loadComments(true);
	}
	
	public void handleWorkInfoError(WorkInfoRresponse response, Throwable e) {
		activity.showLoading(false);
    }

	@Override
	public void onFailed(Object t, Throwable e) {
		handleWorkInfoError((WorkInfoRresponse)t, e);
	}

	@Override
	public void onSuccess(Object t) {
		handleWorkInfo((WorkInfoRresponse)t);
	}
}
