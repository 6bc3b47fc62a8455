/*
 * Moves the group chat pager to page 0, sets the chat tab icon to selected and the learn tab icon
 * to plain. It mirrors ChatLearnTabClickListener.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class ChatTabClickListener implements View.OnClickListener {
	final GroupChatActivity activity;
	ChatTabClickListener(GroupChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.chatButton.setImageResource(R.drawable.group_chat_select);
		activity.learnButton.setImageResource(R.drawable.group_chat_learn);
		activity.pager.setCurrentItem(0);
	}
}
