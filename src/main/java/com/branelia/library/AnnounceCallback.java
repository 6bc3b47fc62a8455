/*
 * HTTP callback for the announcement request; success and failure both hide the loading indicator,
 * and a successful response that carries announcement info is stored on the activity and in
 * AnnouncementInfoManager.
 */
package com.branelia.library;

import com.branelia.manager.AnnouncementInfoManager;
import com.branelia.network.response.AnnounceResponse;
import com.cyrerex.lib.http.HttpCallback;

class AnnounceCallback extends HttpCallback<AnnounceResponse> {
	final NewMainActivity activity;
	AnnounceCallback(NewMainActivity activity){
		this.activity = activity;
	}
	public void onAnnounceLoaded(AnnounceResponse res) {
		activity.showLoading(false);
		if (res.isSuccess() && res.announcementInfo != null) {
			activity.announce = res.announcementInfo;
			AnnouncementInfoManager.getInstance().setAnnounceModel(activity.announce);
			// The pending pushToTin flag is cleared before openAnnouncement, so a push opens the
			// announcement only once.
			if(activity.pushToTin){
				activity.pushToTin = false;
				activity.openAnnouncement();
			}
		}
	}
	public void onAnnounceError(AnnounceResponse res, Throwable e) {
		activity.showLoading(false);
	}
	public void onFailed(AnnounceResponse res,Throwable e) {
		onAnnounceError(res,e);
	}
	public void onSuccess(AnnounceResponse res) {
		onAnnounceLoaded(res);
	}
}
