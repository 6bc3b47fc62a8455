/*
 * Receives the result of the authorization begun by ThirdPartActivity.startOauth. A bundle with a
 * non-empty "uid" sends the activity on to fetch the user's platform info; otherwise a toast is
 * shown.
 */
package com.branelia.thirdpart;

import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;

class AuthListener implements UMAuthListener {
	final ThirdPartActivity activity;
	AuthListener(ThirdPartActivity a) {
		activity = a;
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		String uid = bundle.getString("uid");
		if (!TextUtils.isEmpty(uid)) {
			activity.fetchUserInfo(platform);
		} else {
			activity.showToast("授权失败...");
		}
	}

	/**
	 * Errors and cancels do nothing, which leaves the screen open with no result set.
	 */
	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {

	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {

	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}
}
