/*
 * Completes a delete request. The fragment's loading indicator is hidden on either outcome, and
 * the works list is reloaded through loadPage(true) only when the response reports success.
 * onSuccess and onFailed cast the raw result to GyBaseResponse before passing it on.
 */
package com.branelia.fragment;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class DeleteWorkCallback extends HttpCallback {

    final PublishWorksFragment fragment;

    DeleteWorkCallback(PublishWorksFragment fragment) {
        this.fragment = fragment;
    }

    public void onDeleteResult(GyBaseResponse response) {
        fragment.showLoading(false);

        if (response.isSuccess()) {
            fragment.loadPage(true);
        }
    }

    public void onDeleteFailed(GyBaseResponse response, Throwable error) {
        fragment.showLoading(false);
    }

    @Override
    public void onFailed(Object obj, Throwable t) {
        onDeleteFailed((GyBaseResponse) obj, t);
    }

    @Override
    public void onSuccess(Object obj) {
        onDeleteResult((GyBaseResponse) obj);
    }
}
