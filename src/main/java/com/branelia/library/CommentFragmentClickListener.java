/*
 * Opens the comment list fragment in the parent-mode fragment container when clicked, then clears
 * the new-chat flag and hides the unread comment dot.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.CommentListFragment;
import com.branelia.receiver.GexinPushReceiver;

class CommentFragmentClickListener implements View.OnClickListener {
	final ParentModeActivity parentActivity;

	CommentFragmentClickListener(ParentModeActivity activity) {
		super();
		parentActivity = activity;
	}

	@Override
	public void onClick(View v) {
		parentActivity.addFragment(new CommentListFragment(), R.id.fragment_layout);
		// The push receiver's new-chat flag is reset here so the dot is not shown again for chats
		// already opened.
		GexinPushReceiver.setNewChat(false);
		parentActivity.commentPoint.setVisibility(View.GONE);
	}

}
