/*
 * Opens GroupSearchChildrenByIdActivity from the invite screen, passing the activity's groupId.
 */
package com.branelia.library;

import android.view.View;

class SearchChildrenClickListener implements View.OnClickListener {
	final GroupInviteChildrenActivity activity;
	SearchChildrenClickListener(GroupInviteChildrenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		GroupSearchChildrenByIdActivity.start(activity, activity.groupId);
	}
}
