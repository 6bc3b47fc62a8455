/*
 * Opens an AttentionFragment in the activity's fragment_layout container on click. It is built
 * from the app state's default child id and a fixed label.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.AttentionFragment;

class ParentModeAttentionClickListener implements View.OnClickListener {
	final ParentModeActivity activity;

	ParentModeAttentionClickListener(ParentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.addFragment(AttentionFragment.newInstance(AppState.getInstance().getDefaultChildId(), "我"), R.id.fragment_layout);
	}
}
