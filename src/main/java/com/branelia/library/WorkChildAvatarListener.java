/*
 * Avatar click handler that opens the child space screen for the child of the loaded work. It does
 * nothing before work info has loaded.
 */
package com.branelia.library;

import android.view.View;

class WorkChildAvatarListener implements View.OnClickListener {

	final WorkDetailActivity activity;
	
	WorkChildAvatarListener(WorkDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.workInfo != null) {
			ChildrenSpaceActivity.start(activity, false, activity.workInfo.childrenModel.childrenId);
		}
	}

}
