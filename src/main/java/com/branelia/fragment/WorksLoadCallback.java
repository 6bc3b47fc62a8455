/*
 * Applies one page of the works list response to PublishWorksAdapter. On success it clears the
 * models when refresh is set, appends the returned works, then redraws and closes any swiped-open
 * rows. On failure, a refreshing load shows an empty view whose retry button reloads.
 */
package com.branelia.fragment;

import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.WorksResponse;
import com.cyrerex.lib.http.HttpCallback;

class WorksLoadCallback extends HttpCallback {

    final PublishWorksFragment fragment;
    final boolean refresh;
    final int page;

    WorksLoadCallback(PublishWorksFragment fragment, boolean refresh, int page) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.page = page;
    }

    public void onWorksLoaded(WorksResponse response) {
        fragment.showLoading(false);
        // Both outcomes hide loading and end the pull-to-refresh animation before anything else.
        fragment.listView.onRefreshComplete();
        if (response.isSuccess()) {
            if (refresh) {
                fragment.adapter.getModels().clear();
            }

            if (response.worksModels != null && response.worksModels.size() > 0) {
                fragment.adapter.getModels().addAll(response.worksModels);
            } else if (page == 1) {
                fragment.constructEmptyView((AbsListView) fragment.listView.getRefreshableView(), fragment.getString(R.string.no_record_), null);
            } else {
                fragment.showToast(R.string.network_no_more_data);
            }

            fragment.adapter.notifyDataSetChanged();
            fragment.adapter.closeAllItems();
        }
    }

    public void onWorksFailed(WorksResponse response, Throwable error) {
        fragment.showLoading(false);
        fragment.listView.onRefreshComplete();

        if (refresh) {
            fragment.constructEmptyView((AbsListView) fragment.listView.getRefreshableView(), null, new EmptyViewRetryListener2(this));
        }
    }

    @Override
    public int getRequestDelay() {
        // The fragment's delay is used once: the first request reads it and resets it to 0, so
        // later requests start at once.
        int delay = fragment.firstRequestDelay;
        fragment.firstRequestDelay = 0;
        return delay;
    }

    @Override
    public void onFailed(Object obj, Throwable t) {
        onWorksFailed((WorksResponse) obj, t);
    }

    @Override
    public void onSuccess(Object obj) {
        onWorksLoaded((WorksResponse) obj);
    }
}
