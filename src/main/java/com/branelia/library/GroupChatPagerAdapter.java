/*
 * Serves the group chat pages straight from activity.fragments, so the page count and order follow
 * that list. The tab listeners treat index 0 as chat and index 1 as learn, so the list must hold
 * the pages in that order.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class GroupChatPagerAdapter extends FragmentPagerAdapter {
	final GroupChatActivity activity;
	public GroupChatPagerAdapter(GroupChatActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return activity.fragments.size();
	}
	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
}
