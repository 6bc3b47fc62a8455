/*
 * Opens ChildrenSpaceActivity with false and the tapped child's id. The position is used directly
 * as the children index, with no header offset.
 */
package com.branelia.library;

import android.view.View;
import android.widget.AdapterView;

class YetLearnItemClickListener implements AdapterView.OnItemClickListener {
	final GroupYetLearnChildActivity activity;

	YetLearnItemClickListener(GroupYetLearnChildActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ChildrenSpaceActivity.start(activity, false,
				activity.children.get(position).childrenId);
	}
}
