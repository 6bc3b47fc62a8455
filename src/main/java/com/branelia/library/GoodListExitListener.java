/*
 * Click handler that finishes the goods list activity regardless of the clicked view.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

class GoodListExitListener implements OnClickListener {

	final GoodListActivity activity;

	GoodListExitListener(GoodListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
