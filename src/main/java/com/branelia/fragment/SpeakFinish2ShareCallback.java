/*
 * Handles the server's reply to a video share for SpeakFinishFragment2. On success it deletes the
 * stored production row, shows any medal, saves the returned video id and path, and in mode 1
 * schedules the share. An error only hides the loading indicator.
 */
package com.branelia.fragment;

import com.branelia.db.ProductionDbManager;
import com.branelia.network.response.ShareVideoResponse;
import com.cyrerex.lib.http.HttpCallback;

class SpeakFinish2ShareCallback extends HttpCallback {

    final SpeakFinishFragment2 fragment;
    final int mode;

    SpeakFinish2ShareCallback(SpeakFinishFragment2 fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    public void handleResponse(ShareVideoResponse response) {
        fragment.showLoading(false);
        if(response.isSuccess()) {
            // Only a positive row id in startTime is deleted, as text: 42 becomes "42".
            if(fragment.startTime > 0) {
                ProductionDbManager dbManager = new ProductionDbManager(fragment.getActivity());
                dbManager.deleteProduction("" + fragment.startTime);
                dbManager.closeDB();
            }
            // mp4Path is cleared first, so afterwards it holds this response's medal cover or
            // null.
            fragment.mp4Path = null;
            if(response.sicenceMedal != null) {
                fragment.mp4Path = response.sicenceMedal.coverPath;
            }
            // The share waits 10 ms, or 5000 ms when a medal is shown, so the medal is on screen
            // for a while before shareResult runs.
            int delayOffset = 10;
            if(fragment.showWinMedal(fragment.mp4Path)){
                delayOffset = 5000;
            }
            // Must be set before the delayed runnable reads remoteVideoPath.
            fragment.remoteVideoPath = response.videoId;
            fragment.localVideoPath = response.videoPath;
            // Any other mode stores the result without starting the share.
            if(mode == 1) {
                fragment.getHandler().postDelayed(new SpeakFinish2DelayRunnable(this), delayOffset);
            }
        }
    }

    public void handleError(ShareVideoResponse response, Throwable e) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object response, Throwable e) {
        handleError((ShareVideoResponse) response, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((ShareVideoResponse) response);
    }

}
