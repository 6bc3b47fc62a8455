/*
 * Records the invite pager's selected page and recolours the fans and attention tabs to match.
 * Swiping therefore gives the same tab look as tapping InviteTabClickListener or
 * InviteTabOtherClickListener.
 */
package com.branelia.library;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.branelia.channelmobileteacher.R;

class InvitePageChangeListener implements OnPageChangeListener {
	final GroupInviteChildrenActivity activity;
	InvitePageChangeListener(GroupInviteChildrenActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {}

	@Override
	public void onPageSelected(int arg0) {
		// currentPage is stored before the switch, so an index with no case below is still
		// recorded.
		activity.currentPage = arg0;
		switch (arg0) {
		// Page 0 highlights fans with green text and a green underline. Attention turns gray, and
		// its underline turns white, which hides it.
		case 0:
			activity.fansText.setTextColor(activity.getResources().getColor(R.color.green1));
			activity.fansUnderline.setBackgroundColor(activity.getResources().getColor(R.color.green1));
			activity.attentionText.setTextColor(activity.getResources().getColor(R.color.gray));
			activity.attentionUnderline.setBackgroundColor(activity.getResources().getColor(R.color.white));
			break;
		// Page 1 is the mirror image and highlights attention.
		case 1:
			activity.fansText.setTextColor(activity.getResources().getColor(R.color.gray));
			activity.fansUnderline.setBackgroundColor(activity.getResources().getColor(R.color.white));
			activity.attentionText.setTextColor(activity.getResources().getColor(R.color.green1));
			activity.attentionUnderline.setBackgroundColor(activity.getResources().getColor(R.color.green1));
			break;
		// Any other index leaves the colours as they were.
		default:
			break;
		}
	}
}
