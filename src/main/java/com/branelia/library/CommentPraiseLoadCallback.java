/*
 * Runs the same page flow as the comment load, but fills the shared adapter list from praiseList
 * and does not touch the local message store. A refresh reply clears the list, new items are
 * appended, an empty page gives an empty view or a no-more-data toast, and a failed refresh shows
 * a retry view.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.HDCommentListResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class CommentPraiseLoadCallback extends HttpCallback {

    final CommentListActivity activity;

    final boolean refresh;

    CommentPraiseLoadCallback(CommentListActivity activity, boolean refresh){
        this.activity = activity;
        this.refresh = refresh;
    }

    public void handlePraiseSuccess(HDCommentListResponse response) {
        activity.showLoading(false);
        // The refresh animation ends before the isSuccess check, so it stops even for a reply that
        // reports failure.
        activity.listView.onRefreshComplete();
        if(response.isSuccess()){
            if(refresh) {
                // Praise and comment loads share activity.adapter's list, so a refresh here drops
                // whatever either one put there.
                activity.adapter.getMessages().clear();
            }

            // This reads praiseList, not list, from the same response type.
            if(response.praiseList != null && response.praiseList.size() > 0){
                activity.adapter.getMessages().addAll(response.praiseList);
            }
            else if(refresh) {
                activity.constructEmptyView(
                        (AdapterView<?>)activity.listView.getRefreshableView(),
                        ResourceUtils.getString(R.string.app_str1067), null);
            }
            else {
                activity.showToast(R.string.network_no_more_data);
            }

            activity.adapter.notifyDataSetChanged();
        }
    }

    public void handlePraiseFailure(HDCommentListResponse error, Throwable e) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        // Only a failed refresh shows the retry view. Its listener calls loadComments(true), the
        // same entry point the comment retry uses.
        if(refresh){
            activity.constructEmptyView(
                    (AdapterView<?>)activity.listView.getRefreshableView(),
                    null, new CommentPraiseRetryListener(this));
        }
    }

    @Override
    public void onFailed(Object error, Throwable e) {
        handlePraiseFailure((HDCommentListResponse) error, e);
    }

    @Override
    public void onSuccess(Object response) {
        handlePraiseSuccess((HDCommentListResponse) response);
    }
}
