/*
 * Handles the sign ad request for a SignFragment. Both results hide the loading indicator. A
 * successful response replaces signAds and calls setupAds, while a failure leaves the old ads in
 * place.
 */
package com.branelia.fragment;

import com.branelia.network.response.SignAdresponse;
import com.cyrerex.lib.http.HttpCallback;

class SignRequestCallback extends HttpCallback {

    final SignFragment fragment;

    SignRequestCallback(SignFragment fragment) {
        this.fragment = fragment;
    }

    public void handleResponse(SignAdresponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            // The ads replace signAds before setupAds runs.
            fragment.signAds.clear();
            fragment.signAds.addAll(response.signAdmodels);
            fragment.setupAds();
        }
    }

    public void handleError(SignAdresponse response, Throwable e) {
        fragment.showLoading(false);
    }

    @Override
    public int getRequestDelay() {
        // The first call returns firstRequestDelay and sets it to 0, so only the first request
        // waits. For example, a delay of 500 gives 500 once, then 0 on every later request.
        int delay = fragment.firstRequestDelay;
        fragment.firstRequestDelay = 0;
        return delay;
    }

    @Override
    public void onFailed(Object response, Throwable e) {
        handleError((SignAdresponse) response, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleResponse((SignAdresponse) response);
    }

}
