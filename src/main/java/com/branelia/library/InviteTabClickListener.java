package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

/**
 * Tab click that flips the pager between its two pages and highlights the fans tab.
 */
class InviteTabClickListener implements View.OnClickListener {
	final GroupInviteChildrenActivity activity;
	InviteTabClickListener(GroupInviteChildrenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Flips the page: currentPage 0 gives 1, and 1 gives 0. InvitePageChangeListener then
		// recolours the tabs for the page actually shown.
		activity.pager.setCurrentItem((activity.currentPage + 1) % 2);
		activity.fansText.setTextColor(activity.getResources().getColor(R.color.green1));
		activity.fansUnderline.setBackgroundColor(activity.getResources().getColor(R.color.green1));
		activity.attentionText.setTextColor(activity.getResources().getColor(R.color.gray));
		activity.attentionUnderline.setBackgroundColor(activity.getResources().getColor(R.color.white));
	}
}
