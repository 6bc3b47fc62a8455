package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

/**
 * Attention tab click: shows the attention page and highlights the attention tab.
 */
class InviteTabOtherClickListener implements View.OnClickListener {
	final GroupInviteChildrenActivity activity;
	InviteTabOtherClickListener(GroupInviteChildrenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// The attention tab shows page 1, matching the colours set below.
		activity.pager.setCurrentItem(1);
		activity.fansText.setTextColor(activity.getResources().getColor(R.color.gray));
		activity.fansUnderline.setBackgroundColor(activity.getResources().getColor(R.color.white));
		activity.attentionText.setTextColor(activity.getResources().getColor(R.color.green1));
		activity.attentionUnderline.setBackgroundColor(activity.getResources().getColor(R.color.green1));
	}
}
