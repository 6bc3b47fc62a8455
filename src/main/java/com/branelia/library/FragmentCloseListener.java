/*
 * Close listener that clears the frog event state, then removes the frog event fragment if one is
 * set and reloads the rank info.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment;

class FragmentCloseListener implements BaseFragment.OnCloseListener {
	final NewMainActivity activity;
	FragmentCloseListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClose() {
		activity.clearFrogEventState();
		if(activity.frogEventFragment!=null){
			activity.removeFragment(activity.frogEventFragment,-1);
			activity.loadRankInfo();
		}
	}
}
