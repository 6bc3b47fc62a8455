/*
 * Completes one rank page request for EnduranceRankFragment. On both paths it clears isLoading and
 * stops the pull-to-refresh indicator. It then merges the page into rankModels, or shows an empty
 * view, a toast or a retry view.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.HDRankResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class EnduranceRankCallback extends HttpCallback<HDRankResponse> {

    final EnduranceRankFragment fragment;
    /**
     * showLoading decides whether the spinner is hidden and the no-more-data toast shown.
     * showEmptyView marks a request whose success replaces the list and whose failure shows a
     * retry view.
     */
    final boolean showLoading, showEmptyView;
    final int page;

    EnduranceRankCallback(EnduranceRankFragment fragment, boolean showLoading, boolean showEmptyView, int page) {
        this.fragment = fragment;
        this.showLoading = showLoading;
        this.showEmptyView = showEmptyView;
        this.page = page;
    }

    @Override
    public void onFailed(HDRankResponse response, Throwable error) {
        fragment.isLoading = false;
        if (showLoading)
            fragment.showLoading(false);

        fragment.rankList.onRefreshComplete();

        if (showEmptyView)
            fragment.constructEmptyView((AbsListView) fragment.rankList.getRefreshableView(), null, new EnduranceRankRetryListener(this));
    }

    @Override
    public void onSuccess(HDRankResponse response) {
        fragment.isLoading = false;
        if (showLoading)
            fragment.showLoading(false);

        fragment.rankList.onRefreshComplete();

        if (response.isSuccess()) {
            // Clearing before addAll makes this page replace the list instead of being appended to
            // it.
            if (showEmptyView)
                fragment.rankModels.clear();

            if (response.hdRankModels != null && response.hdRankModels.size() > 0)
                fragment.rankModels.addAll(response.hdRankModels);
            else {
                // An empty first page shows the no-record view. An empty later page, such as page
                // 3, sets canLoadMore to false instead, and shows the toast only when showLoading
                // is true.
                if (page == 1)
                    fragment.constructEmptyView((AbsListView) fragment.rankList.getRefreshableView(), fragment.getString(R.string.no_record_), null);
                else {
                    if (showLoading)
                        fragment.showToast(R.string.network_no_more_data);
                    fragment.canLoadMore = false;
                }
            }

            fragment.adapter.notifyDataSetChanged();

            // The user's own rank line is rewritten only for page 1, with rank and learnCount
            // placed between string resources. A missing model or an empty name gets the
            // app_str1013 text.
            if (page == 1) {
                if (response.myRankModel != null && !TextUtils.isEmpty(response.myRankModel.name))
                    fragment.myRankText.setText(ResourceUtils.getString(R.string.app_str1010) + response.myRankModel.rank +
                            ResourceUtils.getString(R.string.app_str1011) + response.myRankModel.learnCount + ResourceUtils.getString(R.string.app_str1012));
                else
                    fragment.myRankText.setText(ResourceUtils.getString(R.string.app_str1013));
            }
        }
    }
}
