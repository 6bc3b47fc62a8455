package com.branelia.fragment;

import android.support.v4.app.FragmentManager;

/**
 * Closes the won jigsaw card (its back stack entry is named after the fragment) and tells the
 * listener. Runs when the card's time is up, or when it is tapped.
 */
class ShineRunnable implements Runnable {
	final WinJigsawFragment fragment;

	ShineRunnable(WinJigsawFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (!fragment.isAdded()) {
			return;
		}
		fragment.getHandler().removeCallbacksAndMessages(null);
		// The entry is named by the fragment's toString() from before it became active, which had
		// no " #index" yet.
		String name = fragment.toString().replaceFirst(" #\\d+", "");
		fragment.getFragmentManager().popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		if (fragment.listener != null) {
			fragment.listener.onListenEnabled();
		}
	}
}
