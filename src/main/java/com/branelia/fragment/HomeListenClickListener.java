/*
 * Opens ListenActivity for the home fragment's listen model when one is loaded; otherwise it shows
 * a toast and stays on the page.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ListenActivity;

class HomeListenClickListener implements View.OnClickListener {
	final ListenHomeFragment fragment;

	HomeListenClickListener(ListenHomeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// listenModel is null until the fragment has data, so a tap before loading takes the toast
		// branch.
		if (fragment.listenModel != null) {
			ListenActivity.start(fragment.getActivity(), fragment.listenModel);
		} else {
			fragment.showToast("老师正在努力录制中");
		}
	}
}
