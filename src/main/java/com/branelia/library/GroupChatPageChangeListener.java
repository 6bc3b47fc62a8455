/*
 * Keeps the chat and learn tab icons in step with the pager when the user swipes between pages.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.branelia.channelmobileteacher.R;

class GroupChatPageChangeListener implements OnPageChangeListener {
	final GroupChatActivity activity;
	GroupChatPageChangeListener(GroupChatActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int arg0) {
		// Page 0 marks chat as selected and every other index marks learn. With two pages, index 1
		// gives the same icons that ChatLearnTabClickListener sets.
		if (arg0 == 0) {
			activity.chatButton.setImageResource(R.drawable.group_chat_select);
			activity.learnButton.setImageResource(R.drawable.group_chat_learn);
		} else {
			activity.chatButton.setImageResource(R.drawable.group_chat);
			activity.learnButton.setImageResource(R.drawable.group_chat_learn_select);
		}
	}
}
