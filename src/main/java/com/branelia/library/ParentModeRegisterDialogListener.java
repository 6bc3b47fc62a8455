/*
 * Register callback for a RegisterHintDialog: choosing to register at once adds a new
 * RegisterFragment to the held activity's fragment_layout container.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.RegisterFragment;
import com.branelia.widget.RegisterHintDialog.RegisterCallBack;

class ParentModeRegisterDialogListener implements RegisterCallBack {
	final ParentModeActivity activity;

	ParentModeRegisterDialogListener(ParentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void atOnceRegister() {
		activity.addFragment(new RegisterFragment(), R.id.fragment_layout);
	}
}
