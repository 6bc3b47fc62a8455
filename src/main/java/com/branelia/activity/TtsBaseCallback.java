/*
 * Casts each payload to GyBaseResponse and forwards it to onResponse or onError. Both hooks have
 * empty bodies here, so a response does nothing unless they are overridden.
 */
package com.branelia.activity;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class TtsBaseCallback extends HttpCallback {
	final TtsBaseActivity activity;
	
	TtsBaseCallback(TtsBaseActivity activity) {
		this.activity = activity;
	}
	
	public void onResponse(GyBaseResponse response) {
		
	}

	public void onError(GyBaseResponse response, Throwable t) {
		
	}

	@Override
	public void onFailed(Object data, Throwable error) {
		onError((GyBaseResponse) data, error);
	}

	@Override
	public void onSuccess(Object data) {
		onResponse((GyBaseResponse) data);
	}
}
