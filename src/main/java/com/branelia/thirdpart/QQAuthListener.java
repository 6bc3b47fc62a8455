/*
 * Handles the QQ SDK's login reply for ThirdPartActivity.loginQQ. A successful reply's token,
 * openid and expiry go on to the app's own login, and an error or cancel finishes the screen with
 * RESULT_CANCELED.
 */
package com.branelia.thirdpart;

import com.cyrerex.lib.utils.GyLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQAuthListener implements IUiListener {
	final ThirdPartActivity activity;
	QQAuthListener(ThirdPartActivity a) {
		activity = a;
	}
	@Override
	public void onComplete(Object result) {
		// A result that is not a JSONObject, or that lacks any of the three keys, throws into the
		// catch, which cancels.
		try {
			GyLog.d("doQQAuth onComplete result:" + result.toString());
			JSONObject response = (JSONObject) result;
			String accessToken = response.getString("access_token");
			String openId = response.getString("openid");
			String expiresIn = response.getString("expires_in");
			activity.loginThirdPart(activity.loginType, accessToken, openId, expiresIn);
		} catch (Exception e) {
			e.printStackTrace();
			activity.setResultAndFinish(null);
		}
	}

	@Override
	public void onError(UiError error) {
		activity.setResultAndFinish(null);
	}

	@Override
	public void onCancel() {
		activity.setResultAndFinish(null);
	}
}
