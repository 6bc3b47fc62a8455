/*
 * Decides whether payment goes on when the express address fragment is destroyed. Only when the
 * fragment's addressSaved flag is set does it open the activity's pay dialog; otherwise closing
 * the fragment ends the flow.
 */
package com.branelia.activity;

import com.branelia.fragment.ExpressAddressFragment;
import com.branelia.network.model.HDGoodModel;
import com.cyrerex.lib.ui.BaseFragment;

class ExpressAddressDestroyListener implements BaseFragment.onDestroyListener {
	
	final AdvertH5Activity activity;
	private final ExpressAddressFragment fragment;
	/**
	 * Goods model and refresh flag are handed unchanged to showPayDialog.
	 */
	private final HDGoodModel model;
	private final boolean needsRefresh;

	ExpressAddressDestroyListener(AdvertH5Activity activity,
			ExpressAddressFragment fragment, HDGoodModel model, boolean needsRefresh) {
		this.activity = activity;
		this.fragment = fragment;
		this.model = model;
		this.needsRefresh = needsRefresh;
	}

	@Override
	public void onDestroy() {
		if (this.fragment.addressSaved) {
			// continue to payment only when the address was confirmed
			this.activity.showPayDialog(model, needsRefresh);
		}
	}
}
