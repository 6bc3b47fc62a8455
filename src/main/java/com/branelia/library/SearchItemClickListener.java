/*
 * Opens a GroupApplyForJoinFragment for the tapped search result inside
 * group_search_fragment_layout.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.GroupApplyForJoinFragment;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final GroupSearchActivity activity;
	SearchItemClickListener(GroupSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The list position is reduced by one before groups is indexed, so the row at position 3
		// opens groups.get(2).
		activity.addFragment(GroupApplyForJoinFragment.newInstance(activity.groups.get(arg2 - 1)), R.id.group_search_fragment_layout);
	}
}
