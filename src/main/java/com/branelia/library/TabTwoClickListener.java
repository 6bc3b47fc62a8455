/*
 * Selects the second tab of the face panel: trends button gray, icon button white, trends pager
 * shown, face keyboard hidden. TabOneClickListener does the reverse.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class TabTwoClickListener implements View.OnClickListener {
	final ChatActivity activity;

	TabTwoClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.iconSelectButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
		activity.trendsSelectButton.setBackgroundColor(activity.getResources().getColor(R.color.gray));
		activity.faceKeyboardView.setVisibility(View.GONE);
		activity.trendsPager.setVisibility(View.VISIBLE);
	}
}
