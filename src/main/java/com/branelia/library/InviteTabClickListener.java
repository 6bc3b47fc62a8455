package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

/**
 * Fans tab click: shows the fans page and highlights the fans tab.
 */
class InviteTabClickListener implements View.OnClickListener {
	final GroupInviteChildrenActivity activity;
	InviteTabClickListener(GroupInviteChildrenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The fans tab shows page 0, matching the colours set below.
		activity.pager.setCurrentItem(0);
		activity.fansText.setTextColor(activity.getResources().getColor(R.color.green1));
		activity.fansUnderline.setBackgroundColor(activity.getResources().getColor(R.color.green1));
		activity.attentionText.setTextColor(activity.getResources().getColor(R.color.gray));
		activity.attentionUnderline.setBackgroundColor(activity.getResources().getColor(R.color.white));
	}
}
