/*
 * Applies the result of a comment-list request to CommentListFragment's adapter. Success and
 * failure both hide the loading indicator and end the pull-to-refresh animation first. Only a
 * successful response changes the list: a refresh replaces it and a load-more appends to it.
 */
package com.branelia.fragment;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.ChildMessageRespose;
import com.cyrerex.lib.http.HttpCallback;

class CommentLoadCallback extends HttpCallback<ChildMessageRespose> {
    /**
     * True to replace the whole list and its counts; false to append a further batch.
     */
    final boolean isRefresh;
    final CommentListFragment fragment;

    CommentLoadCallback(CommentListFragment commentListFragment, boolean z) {
        fragment = commentListFragment;
        isRefresh = z;
    }

    public void handleResponse(ChildMessageRespose response) {
        fragment.showLoading(false);
        fragment.refreshListView.onRefreshComplete();
        if (response.isSuccess()) {
            // Clearing first keeps old messages from staying on a refresh. The comment and like
            // counts are updated only on this path.
            if (isRefresh) {
                fragment.adapter.getMessages().clear();
                if (response.childMessageList != null) {
                    fragment.adapter.getMessages().addAll(response.childMessageList);
                }
                fragment.adapter.setCommentCount(response.criticcount);
                fragment.adapter.setLikeCount(response.praisecount);
                fragment.adapter.notifyDataSetChanged();
            } else if (response.childMessageList == null || response.childMessageList.size() == 0) {
                fragment.showToast(fragment.getString(R.string.nomore));
            } else {
                fragment.adapter.getMessages().addAll(response.childMessageList);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    public void handleError(ChildMessageRespose response, Throwable ex) {
        fragment.showLoading(false);
        fragment.refreshListView.onRefreshComplete();
    }

    @Override
    public void onFailed(ChildMessageRespose response, Throwable ex) {
        handleError(response, ex);
    }

    @Override
    public void onSuccess(ChildMessageRespose response) {
        handleResponse(response);
    }
}
