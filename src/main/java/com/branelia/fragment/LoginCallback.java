/*
 * Handles a login response for the address fragment: on success it marks the address saved,
 * updates the current user and notifies ResultCallback observers with true.
 */
package com.branelia.fragment;

import android.app.Activity;

import com.branelia.AppState;
import com.branelia.observer.ObserverCenter;
import com.branelia.event.ResultCallback;
import com.branelia.network.response.HDLoginResponse;
import com.cyrerex.lib.http.HttpCallback;

class LoginCallback extends HttpCallback {
	final ExpressAddressFragment fragment;

	LoginCallback(ExpressAddressFragment fragment) {
		super();
		this.fragment = fragment;
	}
	public void handleLogin(HDLoginResponse response) {
		fragment.showLoading(false);
		if (response.isSuccess()) {
			fragment.addressSaved = true;
			AppState.getInstance().getCurrentUser().update(response.user);
			ObserverCenter.notifyObservers(ResultCallback.class, true);
		}
		// The fragment closes with RESULT_OK whenever a response arrives, even one not marked
		// successful; only a failed request leaves it open.
		fragment.closeSelf(Activity.RESULT_OK);
	}

	public void handleLoginError(HDLoginResponse object, Throwable error) {
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object tag, Throwable error) {
		handleLoginError((HDLoginResponse) tag, error);
	}

	@Override
	public void onSuccess(Object tag) {
		handleLogin((HDLoginResponse) tag);
	}
}
