/*
 * Handles the add-focus response for one child. It hides the loading indicator in every case and,
 * on success, marks the child as followed and redraws the activity's gridAdapter.
 */
package com.branelia.library;

import com.branelia.network.model.LearnWeekChildren;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;

class FollowCallback2 extends HttpCallback {

    final CommendFriendAdapter adapter;
    final LearnWeekChildren children;

    FollowCallback2(CommendFriendAdapter adapter, LearnWeekChildren children) {
        this.adapter = adapter;
        this.children = children;
    }

    public void onSuccess(GyBaseResponse response) {
        adapter.activity.showLoading(false);
        if (response.isSuccess()) {
            // The flag changes only after the server reports success, so a failure leaves the
            // button state unchanged.
            children.isFocus = true;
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
