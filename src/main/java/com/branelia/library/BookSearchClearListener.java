/*
 * Clears the saved book search history by storing an empty string under its preferences key, then
 * hides the history section.
 */
package com.branelia.library;

import android.view.View;

import com.cyrerex.lib.utils.SharedPreferencesUtils;

class BookSearchClearListener implements View.OnClickListener {

	final BookSearchActivity activity;
	
	BookSearchClearListener(BookSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		SharedPreferencesUtils.putString("book_lishi_key", "");
        activity.historyLayout.setVisibility(View.GONE);
	}

}
