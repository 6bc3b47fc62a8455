/*
 * Applies one page of ranking results to WorksRankFragment. Success and failure both first clear
 * isLoading, hide the dialog if one was shown and stop the refresh animation. On success the list
 * is cleared if requested and the new rows are appended. An empty result shows an empty view on
 * page 1, or turns off further loading on later pages. Page 1 also sets the user's own rank line.
 * On failure, a cleared list gets an empty view whose retry reloads.
 */
package com.branelia.fragment;

import android.text.TextUtils;
import android.widget.AbsListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.HDRankResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class RankLoadCallback extends HttpCallback<HDRankResponse> {
    final WorksRankFragment fragment;
    final boolean showLoadingDialog;
    /**
     * When true the list is replaced rather than appended to. It also decides whether a failure
     * puts up the retry view.
     */
    final boolean clearBeforeAdd;
    final int page;

    RankLoadCallback(WorksRankFragment worksRankFragment, boolean showLoadingDialog, boolean clearBeforeAdd, int page) {
        fragment = worksRankFragment;
        this.showLoadingDialog = showLoadingDialog;
        this.clearBeforeAdd = clearBeforeAdd;
        this.page = page;
    }

    public void handleResponse(HDRankResponse response) {
        fragment.isLoading = false;
        if (this.showLoadingDialog) {
            fragment.showLoading(false);
        }
        fragment.rankList.onRefreshComplete();
        if (response.isSuccess()) {
            if (this.clearBeforeAdd) {
                fragment.rankModels.clear();
            }
            if (response.hdRankModels != null && response.hdRankModels.size() > 0) {
                fragment.rankModels.addAll(response.hdRankModels);
            } else if (this.page == 1) {
                fragment.constructEmptyView((AbsListView) fragment.rankList.getRefreshableView(), fragment.getString(R.string.no_record_), null);
            } else {
                // An empty later page stops further loading. The toast appears only when the
                // request showed the loading dialog.
                if (this.showLoadingDialog) {
                    fragment.showToast(R.string.network_no_more_data);
                }
                fragment.canLoadMore = false;
            }
            fragment.adapter.notifyDataSetChanged();
            if (this.page == 1) {
                // The own-rank line is set only on page 1, and its detailed form only when the
                // returned model has a name. It joins the string resources with the rank number
                // and the work count.
                if(response.myRankModel != null && !TextUtils.isEmpty(response.myRankModel.name)){
                    fragment.myRankText.setText(ResourceUtils.getString(R.string.app_str1022)+response.myRankModel.rank+ ResourceUtils.getString(R.string.app_str1060)+ response.myRankModel.pubCount+ ResourceUtils.getString(R.string.app_str1061));
                }else{
                    fragment.myRankText.setText(ResourceUtils.getString(R.string.app_str1026));
                }
            }
        }
    }

    public void handleError(HDRankResponse response, Throwable ex) {
        fragment.isLoading = false;
        if (this.showLoadingDialog) {
            fragment.showLoading(false);
        }
        fragment.rankList.onRefreshComplete();
        if (this.clearBeforeAdd) {
            // Only a replacing load puts up the retry view; a failed append leaves the rows
            // already shown.
            fragment.constructEmptyView((AbsListView) fragment.rankList.getRefreshableView(), null, new RankRetryListener(this));
        }
    }

    @Override
    public void onFailed(HDRankResponse response, Throwable ex) {
        handleError(response, ex);
    }

    @Override
    public void onSuccess(HDRankResponse response) {
        handleResponse(response);
    }
}
