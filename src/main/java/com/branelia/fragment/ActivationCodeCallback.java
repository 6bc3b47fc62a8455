/*
 * Handles the reply to an activation-code search. The loading indicator is hidden on both
 * outcomes, and a successful reply opens the radio named in its data and reloads the book list
 * from the start.
 */
package com.branelia.fragment;

import com.branelia.network.response.MooreCodeResponse;
import com.cyrerex.lib.http.HttpCallback;

class ActivationCodeCallback extends HttpCallback<MooreCodeResponse> {
    final MooreBookReaderFragment fragment;

    ActivationCodeCallback(MooreBookReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MooreCodeResponse response) {
        fragment.showLoading(false);
        if (response.isSuccess()) {
            fragment.loadRadioById(response.data.radoiid);
            fragment.loadBooks(true);
        }
    }

    @Override
    public void onFailed(MooreCodeResponse response, Throwable e) {
        fragment.showLoading(false);
    }
}
