/*
 * Submits the wish book form on tap, doing nothing while no book is selected.
 */
package com.branelia.fragment;

import android.view.View;

class WishBookSubmitClickListener implements View.OnClickListener {
	final AddWishBookStep2Fragment fragment;

	WishBookSubmitClickListener(AddWishBookStep2Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.selectedBook == null)
			return;
		fragment.submit();
	}
}
