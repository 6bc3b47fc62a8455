/*
 * Opens a GroupAddHomeWorkFragment for the clicked category and the activity's groupId inside
 * addhomework_fragment_layout. The adapter's context is cast to GroupAddHomeWorkActivity, so it
 * must be that activity.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.GroupAddHomeWorkFragment;

class CategoryClickListener implements View.OnClickListener {
	final CategoryAdapter parent;
	final int position;

	CategoryClickListener(CategoryAdapter parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		((GroupAddHomeWorkActivity) parent.context)
				.addFragment(GroupAddHomeWorkFragment.newInstance(parent.categories.get(position), parent.parent.activity.groupId),
						R.id.addhomework_fragment_layout);
	}
}
