/*
 * Applies a feedback list response to the activity: it hides loading and ends the pull refresh in
 * both outcomes, then on success either replaces the list and scrolls to its last row, or appends
 * a page.
 */
package com.branelia.library;


import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.HDFeedbackResponse;
import com.cyrerex.lib.http.HttpCallback;

class FeedbackListCallback extends HttpCallback {
	final FeedbackActivity activity;
	final boolean refresh;

	FeedbackListCallback(FeedbackActivity activity, boolean refresh) {
		super();
		this.activity = activity;
		this.refresh = refresh;
	}

	public void handleFeedbackList(HDFeedbackResponse response) {
		activity.showLoading(false);
		activity.listView.onRefreshComplete();
		if (response.isSuccess()) {
			if (response.isSuccess()) {
				// refresh replaces the whole list, so a null list leaves it empty after the clear.
				if (refresh) {
					activity.feedbackList.clear();
					if (response.hdFeedbackModels != null) {
						activity.feedbackList.addAll(response.hdFeedbackModels);
					}
					activity.adapter.notifyDataSetChanged();
					// Selecting size minus one scrolls to the final row; with one entry that is
					// position 0.
					activity.listView.getRefreshableView().setSelection(activity.feedbackList.size() - 1);
				} else {
					// An empty page in append mode only shows a no-more toast and leaves the list
					// unchanged.
					if (response.hdFeedbackModels == null || response.hdFeedbackModels.size() == 0) {
						activity.showToast(activity.getString(R.string.nomore));
					} else {
						activity.feedbackList.addAll(response.hdFeedbackModels);
						activity.adapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	public void handleFeedbackListError(HDFeedbackResponse object, Throwable error) {
		activity.showLoading(false);
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onFailed(Object tag, Throwable error) {
		handleFeedbackListError((HDFeedbackResponse) tag, error);
	}

	@Override
	public void onSuccess(Object tag) {
		handleFeedbackList((HDFeedbackResponse) tag);
	}
}
