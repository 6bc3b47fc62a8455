/*
 * Finishes GroupYetLearnChildActivity when its back view is tapped.
 */
package com.branelia.library;

import android.view.View;

class YetLearnBackListener implements View.OnClickListener {
	final GroupYetLearnChildActivity activity;

	YetLearnBackListener(GroupYetLearnChildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
