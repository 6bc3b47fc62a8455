/*
 * Starts a group search when the keyboard's search action is pressed.
 */
package com.branelia.library;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final GroupSearchActivity activity;
	SearchEditorActionListener(GroupSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 开始搜索
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			// The trimmed text is stored on the activity before the load starts. Only a non-empty
			// keyword is searched and reported to StatsReporter, so typing only spaces does
			// nothing.
			activity.keyword = activity.searchInput.getText().toString().trim();
			if (activity.keyword != null && activity.keyword.length() > 0) {
				activity.loadSearchResult(true); // 发起搜索请求
				StatsReporter.getInstance().reportAction(StatsKeys.actionParam72, activity.keyword);
				return true;
			}
		}
		// Returning false for other actions or for an empty keyword leaves the event to the
		// editor's default handling.
		return false;
	}
}
