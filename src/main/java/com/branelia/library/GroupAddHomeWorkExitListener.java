/*
 * Click handler that closes the add-homework group screen by finishing its activity.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

class GroupAddHomeWorkExitListener implements OnClickListener {

	final GroupAddHomeWorkActivity activity;

	GroupAddHomeWorkExitListener(GroupAddHomeWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
