/*
 * Empties the search box of GroupSearchActivity and leaves the stored keyword field as it is.
 */
package com.branelia.library;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final GroupSearchActivity activity;
	ClearSearchClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
