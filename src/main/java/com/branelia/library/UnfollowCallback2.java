/*
 * Handles the remove-focus response for one child. It hides the loading indicator in every case
 * and, on success, marks the child as not followed and redraws the activity's gridAdapter.
 */
package com.branelia.library;

import com.branelia.network.model.LearnWeekChildren;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class UnfollowCallback2 extends HttpCallback {

    final CommendFriendAdapter adapter;
    final LearnWeekChildren children;

    UnfollowCallback2(CommendFriendAdapter adapter, LearnWeekChildren children) {
        this.adapter = adapter;
        this.children = children;
    }

    public void onSuccess(GyBaseResponse response) {
        adapter.activity.showLoading(false);
        if (response.isSuccess()) {
            // The flag changes only after the server reports success, so a failure leaves the
            // button showing as followed.
            children.isFocus = false;
            adapter.activity.gridAdapter.notifyDataSetChanged();
        }
    }

    public void onFailed(GyBaseResponse data, Throwable error) {
        adapter.activity.showLoading(false);
    }

    @Override
    public void onFailed(Object data, Throwable error) {
        // The response is cast to GyBaseResponse; any other type throws ClassCastException.
        onFailed((GyBaseResponse) data, error);
    }

    @Override
    public void onSuccess(Object data) {
        onSuccess((GyBaseResponse) data);
    }
}
