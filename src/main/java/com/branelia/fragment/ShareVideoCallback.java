/*
 * Handles the reply to a video share. On success it deletes the locally stored production, takes
 * the cover path from the reply's medal, stores the returned video id and path, and in mode 1
 * schedules ShareVideoRunnable to submit the video. Every reply hides the loading indicator first.
 */
package com.branelia.fragment;

import com.branelia.db.ProductionDbManager;
import com.branelia.network.response.ShareVideoResponse;
import com.cyrerex.lib.http.HttpCallback;

class ShareVideoCallback extends HttpCallback {
    final SpeakFinishFragnmet1 fragment;
    final int mode;

    ShareVideoCallback(SpeakFinishFragnmet1 fragment, int mode) {
        super();
        this.fragment = fragment;
        this.mode = mode;
    }

    public void onShareSuccess(ShareVideoResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // Only a positive productionId is deleted; the id is passed to the manager as a
            // string.
            if (fragment.productionId > 0) {
                ProductionDbManager manager = new ProductionDbManager(
                        fragment.getActivity());
                manager.deleteProduction(fragment.productionId + "");
                manager.closeDB();
            }
            // The path is cleared first so an earlier value is not kept when the reply carries no
            // medal.
            fragment.coverPath = null;
            if (response.sicenceMedal != null) {
                fragment.coverPath = response.sicenceMedal.coverPath;
            }

            // For example, with a cover that hasCoverImage accepts, the submit runs after 5000 ms,
            // otherwise after 10 ms; other modes schedule nothing.
            long delay = 10L;
            if (fragment.hasCoverImage(fragment.coverPath)) {
                delay = 5000L;
            }
            fragment.videoId = response.videoId;
            fragment.videoPath = response.videoPath;
            if (mode == 1)
                fragment.getHandler().postDelayed(new ShareVideoRunnable(this),
                        delay);
        }

    }

    public void onShareFailed(ShareVideoResponse response, Throwable t) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object result, Throwable e) {
        onShareFailed((ShareVideoResponse) result, e);
    }

    @Override
    public void onSuccess(Object result) {
        onShareSuccess((ShareVideoResponse) result);
    }
}
