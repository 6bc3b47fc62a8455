/*
 * Applies a military-rank page reply to the fragment. It clears isLoading, hides the progress
 * indicator only when showProgress was set, and ends the pull-to-refresh. Success merges the page
 * into rankList and, on page 1, updates the user's own rank line. Failure offers a retry empty
 * view only when the list was to be cleared.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.HDRankResponse;
import com.cyrerex.lib.http.HttpCallback;

class MilitaryRankCallback extends HttpCallback<HDRankResponse> {
    final boolean showProgress;
    final boolean clearBeforeLoad;
    final int page;
    final MilitaryRankFragment fragment;
    MilitaryRankCallback(MilitaryRankFragment fragment, boolean showProgress, boolean clearBeforeLoad, int page) {
        this.fragment = fragment;
        this.showProgress = showProgress;
        this.clearBeforeLoad = clearBeforeLoad;
        this.page = page;
    }

    @Override
    public void onSuccess(HDRankResponse response) {
        fragment.isLoading = false;
        if (showProgress) {
            fragment.showLoading(false);
        }
        fragment.militaryRankList.onRefreshComplete();
        if (response.isSuccess()) {
            // Clearing happens before the emptiness check, so a cleared load with no rows leaves
            // rankList empty.
            if (clearBeforeLoad) {
                fragment.rankList.clear();
            }
            if(response.hdRankModels != null && response.hdRankModels.size() > 0) {
                fragment.rankList.addAll(response.hdRankModels);
            } else {
                // An empty first page means there are no records, so the empty view is shown. An
                // empty later page ends paging: page 3 with no rows sets hasMore false, with a
                // toast only if showProgress is true.
                if(page == 1) {
                    fragment.constructEmptyView((AbsListView) fragment.militaryRankList.getRefreshableView(), fragment.getString(R.string.no_record_), null);
                } else {
                    if (showProgress) {
                        fragment.showToast(R.string.network_no_more_data);
                    }
                    fragment.hasMore = false;
                }
            }
            fragment.adapter.notifyDataSetChanged();
            // The user's own line is written only for page 1; a myRankModel with an empty name
            // counts as not ranked.
            if(page == 1) {
                if(response.myRankModel != null && !TextUtils.isEmpty(response.myRankModel.name)) {
                    fragment.myRankView.setText("您的成长值：" + response.myRankModel.growcount);
                } else {
                    fragment.myRankView.setText("您本周还没有登上排行榜,还需要继续努力！");
                }
            }
        }
    }

    @Override
    public void onFailed(HDRankResponse response, Throwable e) {
        fragment.isLoading = false;
        if (showProgress) {
            fragment.showLoading(false);
        }
        fragment.militaryRankList.onRefreshComplete();
        if (clearBeforeLoad) {
            fragment.constructEmptyView((AbsListView) fragment.militaryRankList.getRefreshableView(), null, new EmptyViewRetryListener(this));
        }
    }
}
