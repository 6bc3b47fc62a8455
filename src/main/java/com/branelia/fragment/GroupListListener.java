/*
 * Applies one group-list reply to the adapter's data. The loading view and the pull-to-refresh
 * spinner are stopped on success and failure alike, and the list changes only when the reply
 * reports success.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.GroupResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * One page of the group list: a reload replaces the groups, a next page is appended.
 */
class GroupListListener extends HttpCallback<GroupResponse> {
    final GroupFragment fragment;
    final boolean isReloadAll;

    GroupListListener(GroupFragment fragment, boolean isReloadAll) {
        this.fragment = fragment;
        this.isReloadAll = isReloadAll;
    }

    @Override
    public void onSuccess(GroupResponse response) {
        fragment.showLoading(false);
        fragment.groupListView.onRefreshComplete();
        if (response.isSuccess()) {
            // Cleared only after a successful reply, so a failed reload keeps the old rows on
            // screen.
            if (isReloadAll) {
                fragment.adapter.getData().clear();
            }
            if (response.groupModels != null && response.groupModels.size() > 0) {
                fragment.adapter.getData().addAll(response.groupModels);
            } else if (!isReloadAll) {
                fragment.showToast(R.string.network_no_more_data);
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(GroupResponse response, Throwable e) {
        fragment.showLoading(false);
        fragment.groupListView.onRefreshComplete();
    }
}
