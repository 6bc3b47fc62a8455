/*
 * Retries loading the attention list by calling loadAttentionList with both arguments true.
 */
package com.branelia.fragment;

import android.view.View;

class RetryClickListener3 implements View.OnClickListener {
	final AttentionListCallback2 owner;

	RetryClickListener3(AttentionListCallback2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.fragment.loadAttentionList(true, true);
	}
}
