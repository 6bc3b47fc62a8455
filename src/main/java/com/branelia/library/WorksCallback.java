/*
 * Applies one page of works to SelectWorkActivity. clearExisting drops the rows already shown, and
 * page decides which message an empty page gets.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.WorksResponse;
import com.cyrerex.lib.http.HttpCallback;

class WorksCallback extends HttpCallback {
    final SelectWorkActivity activity;
    final boolean clearExisting;
    final int page;

    WorksCallback(SelectWorkActivity activity, boolean clearExisting, int page) {
        this.activity = activity;
        this.clearExisting = clearExisting;
        this.page = page;
    }

    public void onWorksLoaded(WorksResponse response) {
        activity.showLoading(false);
        // The pull-to-refresh indicator is ended on success and failure alike, so the list does
        // not stay in its refreshing state.
        activity.workListView.onRefreshComplete();
        if (!response.isSuccess()) {
            return;
        }
        if (clearExisting) {
            activity.works.clear();
        }
        if (response.worksModels != null && response.worksModels.size() > 0) {
            activity.works.addAll(response.worksModels);
        } else {
            // An empty first page shows a fixed no-works text; an empty later page, say page 3,
            // shows the no-more-data string instead.
            if (page == 1) {
                activity.showToast("还没有作品");
            } else {
                activity.showToast(R.string.network_no_more_data);
            }
        }
        // The adapter is notified even for an empty reply, so rows removed by clearExisting
        // disappear. An unsuccessful reply returns before this point and leaves works untouched.
        activity.workAdapter.notifyDataSetChanged();
    }

    public void onWorksFailed(WorksResponse response, Throwable t) {
        activity.showLoading(false);
        activity.workListView.onRefreshComplete();
    }

    @Override
    public void onFailed(Object o, Throwable t) {
        onWorksFailed((WorksResponse) o, t);
    }

    @Override
    public void onSuccess(Object o) {
        onWorksLoaded((WorksResponse) o);
    }
}
