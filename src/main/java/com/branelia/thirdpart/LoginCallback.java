package com.branelia.thirdpart;

import android.app.Activity;
import android.content.Intent;

import com.branelia.AppState;
import com.branelia.analytics.StatsReporter;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Carries the bindLogin result back to the screen and hides loading on both paths.
 */
class LoginCallback extends HttpCallback {
	final ThirdPartActivity activity;
	LoginCallback(ThirdPartActivity a) {
		activity = a;
	}
	public void onLoginSuccess(HDLoginResponse response) {
		activity.showLoading(false);
		// On success the user is switched in (saved, and told to the screens waiting for a login)
		// and also returned as "extra0". A reply that is not a success only hides loading and
		// leaves the screen open.
		if (response.isSuccess()) {
			AppState.getInstance().switchUser(response.user);
			StatsReporter.getInstance().reportLogin(activity);
			Intent i = new Intent();
			i.putExtra("extra0", response.user);
			activity.setResult(Activity.RESULT_OK, i);
			activity.finish();
		}
	}

	public void onLoginFailure(HDLoginResponse response, Throwable e) {
		activity.showLoading(false);
		activity.setResultAndFinish(null);
	}

	@Override
	public void onFailed(Object resultObject, Throwable e) {
		// A null resultObject reaches onLoginFailure as null, which only closes the screen.
		onLoginFailure((HDLoginResponse) resultObject, e);
	}

	@Override
	public void onSuccess(Object resultObject) {
		onLoginSuccess((HDLoginResponse) resultObject);
	}

   
}
