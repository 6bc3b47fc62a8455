/*
 * Finishes the parent-mode activity when the bound view is clicked.
 */
package com.branelia.library;

import android.view.View;

class ParentModeCloseListener implements View.OnClickListener {
	final ParentModeActivity activity;

	ParentModeCloseListener(ParentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
