/*
 * Click handler that opens the search screen from the my-page fragment, launched with the
 * fragment's current activity as context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreSearchActivity;

class MyFragmentSearchClickListener implements View.OnClickListener {

	final MooreMyFragment fragment;
	
	MyFragmentSearchClickListener(MooreMyFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		MooreSearchActivity.start(fragment.getActivity());
	}

}
