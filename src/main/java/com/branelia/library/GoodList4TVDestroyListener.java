/*
 * Fragment destroy listener that reloads the good groups via loadGoodGroups once the watched
 * fragment is destroyed.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment.onDestroyListener;

class GoodList4TVDestroyListener implements onDestroyListener {

	final GoodList4TVUserActivity activity;

	GoodList4TVDestroyListener(GoodList4TVUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDestroy() {
		activity.loadGoodGroups();
	}
}
