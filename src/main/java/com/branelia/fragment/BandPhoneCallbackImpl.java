/*
 * Hides the fragment's bind-phone button once the bind-phone dialog reports that binding is done.
 * It reaches the fragment through the click listener that created the dialog.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.widget.BandPhoneDialog.BandPhoneCallBack;

class BandPhoneCallbackImpl implements BandPhoneCallBack {
	final BandPhoneClickListener owner;

	BandPhoneCallbackImpl(BandPhoneClickListener _owner) {
		this.owner = _owner;
	}

	@Override
	public void onBand() {
		owner.fragment.bindPhoneButton.setVisibility(View.GONE);
	}
}
