/*
 * Click handler that opens the child space screen for the loaded work's child, as the avatar
 * handler does. It does nothing while workInfo is null.
 */
package com.branelia.library;

import android.view.View;

class WorkChildSpaceListener implements View.OnClickListener {
	
	final WorkDetailActivity activity;
	
	WorkChildSpaceListener(WorkDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.workInfo != null) {
			ChildrenSpaceActivity.start(activity, false, activity.workInfo.childrenModel.childrenId);
		}
	}

}
