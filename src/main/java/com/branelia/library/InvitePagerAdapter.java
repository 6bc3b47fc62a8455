/*
 * Serves the invite pages straight from activity.fragments, so the page count and order follow
 * that list. The listeners style index 0 as the fans tab and index 1 as the attention tab.
 */
package com.branelia.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class InvitePagerAdapter extends FragmentPagerAdapter {
	final GroupInviteChildrenActivity activity;
	public InvitePagerAdapter(GroupInviteChildrenActivity activity, FragmentManager fm) {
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
