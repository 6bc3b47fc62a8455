/*
 * Reloads the speaking fragment's lesson whenever the fragment it is registered on reports
 * onDestroy.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragment;

class SpeakPartDestroyListener implements BaseFragment.onDestroyListener{
	final SpeakPartFragment fragment;

	SpeakPartDestroyListener(SpeakPartFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onDestroy()
	{
		fragment.reloadLesson();
	}
}
