/*
 * Handles the announcement request result for the main activity. Success and failure both hide the
 * loading state. Only a successful response that carries announcement data stores it on the
 * activity and redraws the announcement view.
 */
package com.branelia.library;

import com.branelia.network.response.AnnounceResponse;
import com.cyrerex.lib.http.HttpCallback;

class MainAnnounceCallback extends HttpCallback<AnnounceResponse> {
    final MainActivity activity;

    MainAnnounceCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleAnnounceResponse(AnnounceResponse data) {
        this.activity.showLoading(false);
        if (data.isSuccess() && data.announcementInfo != null) {
            this.activity.announcementInfo = data.announcementInfo;
            this.activity.updateAnnouncementView();
            // If needAnnouncement is set, it is cleared before refreshAnnouncement runs, so the
            // pending refresh happens only once.
            if (this.activity.needAnnouncement) {
                this.activity.needAnnouncement = false;
                this.activity.refreshAnnouncement();
            }
        }
    }

    public void handleAnnounceError(AnnounceResponse data, Throwable t) {
        this.activity.showLoading(false);
    }

    @Override
    public void onFailed(AnnounceResponse data, Throwable t) {
        handleAnnounceError(data, t);
    }

    @Override
    public void onSuccess(AnnounceResponse data) {
        handleAnnounceResponse(data);
    }
}
