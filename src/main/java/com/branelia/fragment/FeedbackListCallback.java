package com.branelia.fragment;

import android.widget.ListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.response.HDFeedbackResponse;
import com.cyrerex.lib.http.HttpCallback;

class FeedbackListCallback extends HttpCallback {
	final FeedbackFragment fragment;
	final boolean refresh;

	FeedbackListCallback(FeedbackFragment fragment, boolean refresh) {
		super();
		this.fragment = fragment;
		this.refresh = refresh;
	}

	/**
	 * The loading indicator and the pull state are reset before the result is checked, so they
	 * also reset when the response reports failure.
	 */
	public void handleFeedbackList(HDFeedbackResponse response) {
		fragment.showLoading(false);
		fragment.refreshListView.onRefreshComplete();
		if (response.isSuccess()) {
			if (response.isSuccess()) {
				// A refresh replaces the list and selects the last row. The adapter reverses the
				// order, so that row holds feedbackList[0]; with 5 items, selection 4 shows index
				// 0.
				if (refresh) {
					fragment.feedbackList.clear();
					fragment.feedbackList.addAll(response.hdFeedbackModels);
					fragment.feedbackAdapter.notifyDataSetChanged();
					((ListView) fragment.refreshListView.getRefreshableView()).setSelection(fragment.feedbackList.size() - 1);
				} else {
					// An empty page only shows the no-more toast. Otherwise items are appended and
					// appear above the existing rows because the adapter reverses the order.
					if (response.hdFeedbackModels != null && response.hdFeedbackModels.size() == 0) {
						fragment.showToast(fragment.getString(R.string.nomore));
					} else {
						fragment.feedbackList.addAll(response.hdFeedbackModels);
						fragment.feedbackAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	public void handleFeedbackListError(HDFeedbackResponse object, Throwable error) {
		fragment.showLoading(false);
		fragment.refreshListView.onRefreshComplete();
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
