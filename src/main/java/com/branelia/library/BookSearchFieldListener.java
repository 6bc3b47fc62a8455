/*
 * Tapping the first history entry reuses its trimmed text as the pending keyword and opens the
 * result screen with it.
 */
package com.branelia.library;

import android.view.View;

class BookSearchFieldListener implements View.OnClickListener {

	final BookSearchActivity activity;
	
	BookSearchFieldListener(BookSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pendingKeyword = activity.historyItem1.getText().toString().trim();
		BookSearchResultActivity.start(activity, activity.pendingKeyword, 0);
	}

}
