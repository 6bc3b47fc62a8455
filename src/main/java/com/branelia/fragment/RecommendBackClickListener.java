/*
 * Back button handler for the recommended-children screen that simply finishes the
 * RecommendChildListActivity.
 */
package com.branelia.fragment;

import android.view.View;

class RecommendBackClickListener implements View.OnClickListener {
	final RecommendChildListActivity activity;

	RecommendBackClickListener(RecommendChildListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
