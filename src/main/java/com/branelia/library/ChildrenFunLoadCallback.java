/*
 * Handles the reply to one fun-list page request and updates the activity's items, loading flag,
 * hasMore and pull-to-refresh state.
 */
package com.branelia.library;

import com.branelia.network.response.ChildrenFunResponse;
import com.cyrerex.lib.http.HttpCallback;

/**
 * One page of the fun list. A refresh replaces the items; an empty page means there are no more.
 */
class ChildrenFunLoadCallback extends HttpCallback<ChildrenFunResponse> {
    final ChildrenFunActivity activity;
    final boolean refresh;

    ChildrenFunLoadCallback(ChildrenFunActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(ChildrenFunResponse response) {
        // These three resets come before the success check, so a rejected reply still stops the
        // spinner and lets a new load start.
        activity.showLoading(false);
        activity.loading = false;
        activity.listView.onRefreshComplete();
        if (response.isSuccess()) {
            // A refresh clears the old items first, so a refresh that returns an empty page leaves
            // the list empty with hasMore false.
            if (refresh) {
                activity.items.clear();
            }
            // A null list counts as empty. This class only ever sets hasMore to false, never back
            // to true.
            if (response.list != null && response.list.size() > 0) {
                activity.items.addAll(response.list);
            } else {
                activity.hasMore = false;
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(ChildrenFunResponse response, Throwable error) {
        activity.showLoading(false);
        activity.loading = false;
        activity.listView.onRefreshComplete();
    }
}
