/*
 * Applies one page of comment messages to the list adapter and syncs each message with the local
 * message store. On success, a refresh clears the adapter's list first and new items are appended.
 * Each item then takes its read flag from its stored copy or, when there is none, is stored. An
 * empty page shows an empty view on refresh or a no-more-data toast otherwise. A failed refresh
 * shows an empty view whose retry reloads from the start.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.ChildMessageManager;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.response.HDCommentListResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class CommentListLoadCallback extends HttpCallback {

    final CommentListActivity activity;

    final boolean refresh;

    CommentListLoadCallback(CommentListActivity activity, boolean refresh){
        this.activity = activity;
        this.refresh = refresh;
    }

    public void handleListSuccess(HDCommentListResponse response) {
        activity.showLoading(false);
        // Ending the refresh here and in the failure path stops the list header from spinning
        // whatever the outcome.
        activity.listView.onRefreshComplete();
        if(response.isSuccess()){
            if(refresh) {
                // The old messages are cleared only once a successful reply arrives, so they stay
                // visible during the request.
                activity.adapter.getMessages().clear();
            }

            if(response.list != null && response.list.size() > 0){
                activity.adapter.getMessages().addAll(response.list);
                // These are the same model objects just added to the adapter, so setting the read
                // flag on md changes what the list shows. The stored flag wins over the one from
                // the server.
                for (ChildMessageModel md: response.list){
                    ChildMessageModel childMsg = ChildMessageManager.getInstance().queryChatMessage(md.getItemId());
                    if(childMsg!=null){
                        md.setIsRead(childMsg.getIsRead());
                    }else {
                        // An unknown message is stored as it came from the server, so later loads
                        // find it and keep its read flag.
                        ChildMessageManager.getInstance().addChatMessage(md);
                    }
                }
            }
            else if(refresh) {
                activity.constructEmptyView(
                        (AdapterView<?>) activity.listView.getRefreshableView()
                        , ResourceUtils.getString(R.string.app_str1066), null);
            }
            else {
                activity.showToast(R.string.network_no_more_data);
            }

            activity.adapter.notifyDataSetChanged();
        }
    }

    public void handleListFailure(HDCommentListResponse error, Throwable e) {
        activity.showLoading(false);
        activity.listView.onRefreshComplete();
        // Only a failed refresh swaps in the retry view. A failed load-more leaves the current
        // items in place.
        if(refresh){
            // The retry listener keeps this callback and reaches the activity through it to call
            // loadComments(true).
            activity.constructEmptyView(
                    (AdapterView<?>)activity.listView.getRefreshableView(),
                    null, new CommentListRetryListener(this));
        }
    }

    @Override
    public void onFailed(Object error, Throwable e) {
        handleListFailure((HDCommentListResponse) error, e);
    }

    @Override
    public void onSuccess(Object response) {
        handleListSuccess((HDCommentListResponse) response);
    }
}
