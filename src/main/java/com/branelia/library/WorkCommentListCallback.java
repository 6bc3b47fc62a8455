/*
 * HTTP callback for one page of comments on the work detail screen; refresh set to true means the
 * first page. Both outcomes clear the loading indicator and stop pull-to-refresh. On success, a
 * refresh empties the adapter's messages and rewrites the title with the total count. Each
 * received comment is merged with the records in ChildMessageManager, and a refresh ends with a
 * short delayed scroll to the top. A failed refresh shows an empty view that retries on click.
 */
package com.branelia.library;

import android.widget.AdapterView;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.ChildMessageManager;
import com.branelia.network.model.ChildMessageModel;
import com.branelia.network.response.HDCommentListResponse;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.http.HttpCallback;

class WorkCommentListCallback extends HttpCallback {

	final WorkDetailActivity activity;
	final boolean refresh;
	
	WorkCommentListCallback(WorkDetailActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}
	
	public void handleComments(HDCommentListResponse response) {
		activity.showLoading(false);
		activity.listView.onRefreshComplete();
		if (response.isSuccess()) {
			if (refresh) {
				activity.commentAdapter.getMessages().clear();
				// The count comes after a string resource and is followed by a closing
				// parenthesis; for 12 comments the title ends with "12)".
				activity.commentTitle.setText(ResourceUtils.getString(R.string.app_str1086) + response.count + ")");
			}
			if (response.list != null && response.list.size() > 0) {
				activity.commentAdapter.getMessages().addAll(response.list);
				// take over the read state of known messages, store new ones
				ChildMessageModel model1;
				// A comment already stored takes over its stored read flag, and an unknown one is
				// added to the store as received.
				for (ChildMessageModel model : response.list) {
					model1 = ChildMessageManager.getInstance().queryChatMessage(model.getItemId());
					if (model1 != null) {
						model.setIsRead(model1.getIsRead());
                    } else {
                        ChildMessageManager.getInstance().addChatMessage(model);
                    }
				}
			} else {
				if (refresh) {
					activity.constructEmptyView((AdapterView)activity.listView.getRefreshableView(), ResourceUtils.getString(R.string.app_str1066), null);
				} else {
					activity.showToast(R.string.network_no_more_data);
				}
			}
			activity.commentAdapter.notifyDataSetChanged();
			if (refresh) {
				// The selection of row 0 is posted 10 ms after notifyDataSetChanged rather than
				// made at once.
				activity.getHandler().postDelayed(new WorkCommentScrollRunnable(this), 10);
			}
		}
	}
	
	public void handleCommentsError(HDCommentListResponse response, Throwable e) {
		activity.showLoading(false);
		activity.listView.onRefreshComplete();
		if (refresh) {
			activity.constructEmptyView((AdapterView)activity.listView.getRefreshableView(), null, new WorkCommentRetryListener(this));
		}
    }

	@Override
	public void onFailed(Object t, Throwable e) {
		handleCommentsError((HDCommentListResponse)t, e);
	}

	@Override
	public void onSuccess(Object t) {
		handleComments((HDCommentListResponse)t);
	}
}
