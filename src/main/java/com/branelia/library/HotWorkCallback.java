/*
 * Receives the hot-word request result for the search screen, after casting the generic HTTP
 * payload to HotWorkResponse. On both outcomes it hides loading and ends the pull-to-refresh. On
 * success it appends the returned words, clearing the old ones first when built for a refresh, and
 * then redraws the list.
 */
package com.branelia.library;

import com.branelia.network.response.HotWorkResponse;
import com.cyrerex.lib.http.HttpCallback;

class HotWorkCallback extends HttpCallback {
	final boolean refresh;
	final BookSearchActivity bookSearchActivity;

	HotWorkCallback(BookSearchActivity activity, boolean z) {
		bookSearchActivity = activity;
		refresh = z;
	}

	public void handleHotWorkResponse(HotWorkResponse response) {
		bookSearchActivity.showLoading(false);
		bookSearchActivity.hotSearchList.onRefreshComplete();
		// A failed response leaves the word list and the adapter untouched.
		if (response.isSuccess()) {
			if (refresh) {
				bookSearchActivity.hotWords.clear();
			}
			if (response.datas != null && response.datas.size() > 0) {
				bookSearchActivity.hotWords.addAll(response.datas);
			}
			bookSearchActivity.adapter.notifyDataSetChanged();
		}
	}

	public void handleHotWorkFailure(HotWorkResponse response, Throwable throwable) {
		bookSearchActivity.showLoading(false);
		bookSearchActivity.hotSearchList.onRefreshComplete();
	}

	public void onFailed(Object obj, Throwable throwable) {
		handleHotWorkFailure((HotWorkResponse) obj, throwable);
	}

	public void onSuccess(Object obj) {
		handleHotWorkResponse((HotWorkResponse) obj);
	}
}
