/*
 * Back button of the group search screen: a click finishes GroupSearchActivity.
 */
package com.branelia.library;

import android.view.View;

class SearchBackListener implements View.OnClickListener {
	final GroupSearchActivity activity;
	SearchBackListener(GroupSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
