/*
 * Stores every reply in the static HDFrogEventFragment.welcomeResponse, including one that reports
 * failure. Only a successful reply replaces guaBiModel, saves it, and queues the reply's mp3 for
 * download into the app's mp3 directory.
 */
package com.branelia.fragment;

import com.branelia.AppEnvironment;
import com.branelia.manager.DownloadFileManager;
import com.branelia.network.response.HDWelcomeResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * Reply of HDFrogEventFragment.requestWelcomeData: keeps the reward table as loadWelcomeData does.
 */
class WelcomeResponseCallback extends HttpCallback<HDWelcomeResponse> {

	@Override
	public void onSuccess(HDWelcomeResponse response) {
		HDFrogEventFragment.welcomeResponse = response;
		if (response.isSuccess()) {
			HDFrogEventFragment.guaBiModel = response.guaBiModel;
			HDFrogEventFragment.saveGuaBi();
			DownloadFileManager.getInstance().addTask(AppEnvironment.getMp3Dir(), response.mp3);
		}
	}

	@Override
	public void onFailed(HDWelcomeResponse response, Throwable error) {
	}
}
