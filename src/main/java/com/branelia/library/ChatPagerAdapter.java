/*
 * Serves activity.iconFragments as pager pages and reads that list live on every call.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pages of trends icons, eight to a page, built by ChatActivity.
 */
class ChatPagerAdapter extends FragmentPagerAdapter {
	final ChatActivity activity;

	ChatPagerAdapter(ChatActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// FragmentPagerAdapter calls getItem only for a position whose fragment the manager does
		// not already hold. Replacing a list entry therefore does not change a page that has
		// already been created.
		return activity.iconFragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return activity.iconFragments.get(position);
	}
}
