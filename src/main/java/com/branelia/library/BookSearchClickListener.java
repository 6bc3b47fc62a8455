/*
 * Search button handler. The trimmed input is stored as the activity's pending keyword and, if
 * non-empty, opens the result screen with 0 as the last argument. Empty or whitespace-only input
 * shows a toast instead.
 */
package com.branelia.library;

import android.text.TextUtils;
import android.view.View;

class BookSearchClickListener implements View.OnClickListener {

	final BookSearchActivity activity;
	
	BookSearchClickListener(BookSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.pendingKeyword = activity.searchEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(activity.pendingKeyword)) {
			BookSearchResultActivity.start(activity, activity.pendingKeyword, 0);
		} else {
			activity.showToast("请输入搜索内容");
		}
	}

}
