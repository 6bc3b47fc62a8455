/*
 * Retries the fans list load from the empty view, passing true for both flags.
 */
package com.branelia.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final FensListCallback callback;

	RetryClickListener(FensListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.fragment.loadFensList(true, true);
	}
}
