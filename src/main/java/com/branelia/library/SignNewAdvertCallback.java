/*
 * Handles the advert list reply for SignNewActivity1. Loading is hidden on both success and
 * failure. Only a successful reply with a non-empty list is stored on the activity, followed by a
 * redraw of the adapter.
 */
package com.branelia.library;

import com.branelia.network.response.AdvertListResponse;
import com.cyrerex.lib.http.HttpCallback;

class SignNewAdvertCallback extends HttpCallback {

    final SignNewActivity1 activity;

    SignNewAdvertCallback(SignNewActivity1 activity) {
        this.activity = activity;
    }

    public void handleResponse(AdvertListResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
            // A null or empty list leaves the adverts already shown in place rather than blanking
            // the strip.
            if(response.list != null && response.list.size() > 0){
                activity.adverts = response.list;
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    public void handleFailure(AdvertListResponse baseResponse, Throwable e) {
        activity.showLoading(false);
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        // The reply is cast to AdvertListResponse; any other type throws ClassCastException.
        handleFailure((AdvertListResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleResponse((AdvertListResponse) o);
    }
}
