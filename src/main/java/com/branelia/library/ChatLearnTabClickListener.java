/*
 * Moves the group chat pager to page 1 and swaps the two tab icons so the learn tab shows as
 * selected. ChatTabClickListener does the reverse for page 0.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class ChatLearnTabClickListener implements View.OnClickListener {
	final GroupChatActivity activity;
	ChatLearnTabClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.chatButton.setImageResource(R.drawable.group_chat);
		activity.learnButton.setImageResource(R.drawable.group_chat_learn_select);
		activity.pager.setCurrentItem(1);
	}
}
