/*
 * Handles an HDLoginResponse for the personal-info fragment. On success it shows the returned name
 * and district and notifies listeners through EventBus. It then chains a user-info request whose
 * UserInfoCallback stores the full user.
 */
package com.branelia.fragment;

import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.api.UserInfoApi;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class LoginCallback3 extends HttpCallback {
	final PersonalInfoFragment fragment;

	LoginCallback3(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	public void onLoginSuccess(HDLoginResponse paramBaseResponse) {
		// The loading view is hidden before the follow-up request is sent, so that request runs
		// without one.
		fragment.showLoading(false);
		if (paramBaseResponse.isSuccess()) {
			fragment.setNameAndDistrict(paramBaseResponse.user.studentName, paramBaseResponse.user.district);
			EventBus.post(ResultCallback.class, true);

			// Passes 0L as the first argument. A failure of this request is ignored.
			UserInfoApi.getUserInfo(0L, new UserInfoCallback(this));
		}
	}

	public void onLoginFailure(HDLoginResponse paramBaseResponse, Throwable throwable) {
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object o, Throwable e) {
		onLoginFailure((HDLoginResponse) o, e);
	}

	@Override
	public void onSuccess(Object o) {
		onLoginSuccess((HDLoginResponse) o);
	}
}
