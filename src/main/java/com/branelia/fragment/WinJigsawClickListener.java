package com.branelia.fragment;

import android.view.View;

/**
 * A tap on the won jigsaw card closes it.
 */
class WinJigsawClickListener implements View.OnClickListener {
	final WinJigsawFragment fragment;

	WinJigsawClickListener(WinJigsawFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new ShineRunnable(fragment).run();
	}
}
