package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

/**
 * Tab click that flips the pager between its two pages and highlights the attention tab.
 */
class InviteTabOtherClickListener implements View.OnClickListener {
	final GroupInviteChildrenActivity activity;
	InviteTabOtherClickListener(GroupInviteChildrenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Same flip as InviteTabClickListener: 0 gives 1 and 1 gives 0. The colours below are then
		// set again on page select.
		activity.pager.setCurrentItem((activity.currentPage + 1) % 2);
		activity.fansText.setTextColor(activity.getResources().getColor(R.color.gray));
		activity.fansUnderline.setBackgroundColor(activity.getResources().getColor(R.color.white));
		activity.attentionText.setTextColor(activity.getResources().getColor(R.color.green1));
		activity.attentionUnderline.setBackgroundColor(activity.getResources().getColor(R.color.green1));
	}
}
