/*
 * The back button closes the first wish screen by calling finish, and no result is set here.
 */
package com.branelia.library;

import android.view.View;

class AddWishBookBackListener implements View.OnClickListener {
	final AddWishBookStep1Activity activity;

	AddWishBookBackListener(AddWishBookStep1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
