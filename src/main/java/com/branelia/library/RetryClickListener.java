/*
 * Retry button on the failed-search empty view: it reloads the search as a refresh by calling
 * loadSearchResult(true).
 */
package com.branelia.library;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final SearchResponseCallback callback;
	RetryClickListener(SearchResponseCallback callback) {
		this.callback = callback;
	}
	@Override
	public void onClick(View v) {
		callback.activity.loadSearchResult(true);
	}
}
