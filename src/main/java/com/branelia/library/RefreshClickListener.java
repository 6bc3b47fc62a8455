/*
 * Click listener that opens the library chooser on the activity.
 */
package com.branelia.library;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {
	final NewMainActivity activity;
	RefreshClickListener(NewMainActivity activity){
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.openLibraryChooser();
	}
}
