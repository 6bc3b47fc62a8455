/*
 * Adds a new RegisterFragment to the held activity's fragment_layout when a RegisterHintDialog
 * reports that the user chose to register at once.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.RegisterFragment;
import com.branelia.widget.RegisterHintDialog.RegisterCallBack;

class ParentModeRegisterListener implements RegisterCallBack {
	final ParentModeActivity activity;

	ParentModeRegisterListener(ParentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void atOnceRegister() {
		activity.addFragment(new RegisterFragment(), R.id.fragment_layout);
	}
}
