/*
 * Fragment destroy listener that reloads the goods list through loadGoods once the fragment is
 * destroyed.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragment.onDestroyListener;

class GoodListDestroyListener implements onDestroyListener {

	final GoodListActivity activity;

	GoodListDestroyListener(GoodListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDestroy() {
		activity.loadGoods();
	}
}
