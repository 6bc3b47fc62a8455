/*
 * Callback for removing a homework. Loading is hidden on success and on failure, and only a
 * response that reports success makes the fragment reload its data with loadData(true).
 */
package com.branelia.fragment;

import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * A removed homework disappears once the list is reloaded.
 */
class RemoveHomeworkListener extends HttpCallback<GyBaseResponse> {
    final GroupChatLearnFragment fragment;

    RemoveHomeworkListener(GroupChatLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(GyBaseResponse response) {
        fragment.showLoading(false);
        // A reply whose isSuccess() is false only hides the loading indicator and leaves the list
        // as it was.
        if (response.isSuccess()) {
            fragment.loadData(true);
        }
    }

    @Override
    public void onFailed(GyBaseResponse response, Throwable e) {
        fragment.showLoading(false);
    }
}
