/*
 * Click handler that finishes the TV user's goods activity, ignoring which view was clicked.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

class GoodList4TVExitListener implements OnClickListener {

	final GoodList4TVUserActivity activity;

	GoodList4TVExitListener(GoodList4TVUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
