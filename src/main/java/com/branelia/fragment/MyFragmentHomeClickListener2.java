/*
 * Click handler that asks the hosting home activity to show its radio page, so the my-page
 * fragment can jump straight to the radio tab.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreHomeActivity;

class MyFragmentHomeClickListener2 implements View.OnClickListener {

	final MooreMyFragment fragment;
	
	MyFragmentHomeClickListener2(MooreMyFragment fragment) {
		this.fragment=fragment;
	}
	
	/**
	 * The cast requires the fragment to be hosted by MooreHomeActivity; any other host makes the
	 * click throw a ClassCastException.
	 */
	@Override
	public void onClick(View v) {
		((MooreHomeActivity)fragment.getActivity()).showRadioPage();
	}

}
