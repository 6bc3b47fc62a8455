/*
 * Takes the platform profile fetched by ThirdPartActivity.fetchUserInfo. For a Weibo login (type
 * 4) with status 200, it passes the profile's access_token and uid to loginThirdPart; any other
 * status cancels the screen.
 */
package com.branelia.thirdpart;

import com.cyrerex.lib.utils.GyLog;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;

import java.util.Map;

class UserInfoListener implements UMDataListener {
	final ThirdPartActivity activity;
	UserInfoListener(ThirdPartActivity a) {
		activity = a;
	}

	@Override
	public void onStart() {}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		GyLog.d("--------------------getUserInfo onComplete()...");
		if (status == 200) {
			for (Map.Entry<String, Object> e : info.entrySet()) {
				GyLog.d("---------", e.getKey(), "" + e.getValue());
			}
			// Other login types with status 200 do nothing. String concatenation turns a missing
			// key into the text "null".
			if (activity.loginType == 4) {
				String token = "" + info.get("access_token");
				String openId = "" + info.get("uid");
				GyLog.d("doWeiboAuth token=" + token + ", openid=" + openId);
				activity.loginThirdPart(activity.loginType, token, openId, null);
			}
		}
		else {
			activity.setResultAndFinish(null);
		}
	}

}
