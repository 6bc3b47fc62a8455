/*
 * Unlock callback that opens, on the adapter's activity, the story at the owner's position, cast
 * to HDStoryModel.
 */
package com.branelia.library;

import com.branelia.network.model.HDStoryModel;
import com.branelia.widget.UnlockPopupwindow;

class UnlockCallback2 implements UnlockPopupwindow.UnlockCallBack {
	final LockedStoryClickListener parent;
	UnlockCallback2(LockedStoryClickListener parent){
		this.parent = parent;
	}
	@Override
	public void unlock() {
		parent.owner.adapter.activity.openStory((HDStoryModel) parent.owner.adapter.activity.stories.get(parent.owner.position));
	}
}
