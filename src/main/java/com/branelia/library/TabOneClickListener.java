/*
 * Selects the first tab of the face panel: icon button gray, trends button white, face keyboard
 * shown, trends pager hidden. TabTwoClickListener does the reverse.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

class TabOneClickListener implements View.OnClickListener {
	final ChatActivity activity;

	TabOneClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		activity.iconSelectButton.setBackgroundColor(activity.getResources().getColor(R.color.gray));
		activity.trendsSelectButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
		activity.faceKeyboardView.setVisibility(View.VISIBLE);
		activity.trendsPager.setVisibility(View.GONE);
	}
}
