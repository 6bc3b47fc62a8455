/*
 * HTTP callback for one page of the medal ranking. On both outcomes it clears the fragment's
 * loading flag, progress indicator and pull-to-refresh state. On success it merges the rows into
 * the fragment's rank list and refreshes the adapter. The constructor values record how the
 * request was made: showProgress decides whether the loading UI and toasts are touched, loadMore
 * decides whether existing rows are dropped first, and page decides whether an empty result means
 * there are no records or only that there are no more pages. On page 1 the fragment's own-rank
 * line is also rewritten.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.HDRankResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class RankCallback extends HttpCallback {

    final MedalRankFragment fragment;
    
    final boolean showProgress, loadMore;
    final int page;

    RankCallback(MedalRankFragment fragment, boolean showProgress,
                 boolean loadMore, int page) {

        this.fragment = fragment;
        this.showProgress = showProgress;
        this.loadMore = loadMore;
        this.page = page;
    }

    public void handleSuccess(HDRankResponse response) {
        // The flag is reset on both success and failure, so it never stays set after a reply.
        fragment.isLoading = false;
        if (showProgress)
            fragment.showLoading(false);
        fragment.medalRankList.onRefreshComplete();

        if (response.isSuccess()) {
            // When loadMore is true, the old rows are dropped before this page is added. Otherwise
            // the page is appended after them.
            if (loadMore)
                fragment.rankList.clear();

            if (response.hdRankModels != null
                    && response.hdRankModels.size() > 0) {
                fragment.rankList.addAll(response.hdRankModels);

            } else {
                // An empty page 1 builds the "no record" empty view. An empty later page sets
                // hasMore to false and shows a no-more-data toast when progress is shown.
                if (page == 1) {
                    fragment.constructEmptyView((AbsListView) fragment.medalRankList
                            .getRefreshableView(), fragment
                            .getString(R.string.no_record_), null); // 增加空界面显示

                } else {
                    if (showProgress)
                        fragment.showToast(R.string.network_no_more_data);
                    fragment.hasMore = false;
                }
            }

            // Runs even when the page is empty, so the list view matches rankList after a clear.
            fragment.adapter.notifyDataSetChanged();

            if (page == 1) {
                // The own-rank text is built only when the model has a non-empty name. It joins
                // four string resources with the rank and the gold, silver and bronze counts, in
                // that order. Otherwise a fixed fallback string is shown.
                if (response.myRankModel != null
                        && !TextUtils.isEmpty(response.myRankModel.name)) {
                    fragment.myRankView.setText(ResourceUtils
                            .getString(R.string.app_str1022)
                            + response.myRankModel.rank
                            + ResourceUtils.getString(R.string.app_str1023)
                            + response.myRankModel.goldMedal
                            + ResourceUtils.getString(R.string.app_str1024)
                            + response.myRankModel.silverMedal
                            + ResourceUtils.getString(R.string.app_str1025)
                            + response.myRankModel.bronzeMedal);
                } else {
                    fragment.myRankView
                            .setText(ResourceUtils.getString(R.string.app_str1026));
                }
            }
        }
    }

    public void handleFailure(HDRankResponse response, Throwable error) {
        fragment.isLoading = false;
        if (showProgress)
            fragment.showLoading(false);

        fragment.medalRankList.onRefreshComplete();
        // Existing rows are kept on failure. Only when loadMore is set is an empty view built,
        // with a RankRetryClickListener that reloads when tapped.
        if (loadMore) {
            // 点击重试界面
            fragment.constructEmptyView((AbsListView) fragment.medalRankList
                    .getRefreshableView(), null, new RankRetryClickListener(this));
        }
    }

    @Override
    public void onFailed(Object o, Throwable e) {
        handleFailure((HDRankResponse) o, e);
    }

    @Override
    public void onSuccess(Object o) {
        handleSuccess((HDRankResponse) o);
    }
}
