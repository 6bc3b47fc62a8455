/*
 * Click handler for the my-page fragment that opens the history play screen, using the fragment's
 * current activity as the launching context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreHistoryPlayActivity;

class MyFragmentHistoryClickListener implements View.OnClickListener {

	final MooreMyFragment fragment;
	
	MyFragmentHistoryClickListener(MooreMyFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		MooreHistoryPlayActivity.start(fragment.getActivity());
	}

}
