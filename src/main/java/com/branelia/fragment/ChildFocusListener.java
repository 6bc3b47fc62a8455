/*
 * Copies a focus change onto each child in the fans list with the same id, then has the list
 * redrawn on the fragment's handler.
 */
package com.branelia.fragment;

import com.branelia.event.ChildUpdateListener;
import com.branelia.network.model.HDChildrenModel;

class ChildFocusListener implements ChildUpdateListener {
	final FensFragment fragment;

	ChildFocusListener(FensFragment fragment) {
		this.fragment = fragment;
	}

	public void onFocusChanged(HDChildrenModel child) {
		for (HDChildrenModel focusingChild : fragment.fensList) {
			if (focusingChild.childrenId == child.childrenId) {
				focusingChild.focus = child.focus;
				// One post is queued for each matching entry.
				fragment.getHandler().post(new NotifyDataRunnable(this));
			}
		}
	}

	@Override
	public void notify(Object data) {
		// The data must be an HDChildrenModel, or the cast throws.
		onFocusChanged((HDChildrenModel) data);
	}
}
