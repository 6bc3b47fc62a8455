/*
 * Register callback for the hint dialog opened from menu row 5. It reaches the activity through
 * the item click listener and adds a RegisterFragment to fragment_layout.
 */
package com.branelia.library;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.RegisterFragment;
import com.branelia.widget.RegisterHintDialog.RegisterCallBack;

class ParentModeRegisterCallBack implements RegisterCallBack {
	final ParentModeItemClickListener menuListener;

	ParentModeRegisterCallBack(ParentModeItemClickListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void atOnceRegister() {
		menuListener.activity.addFragment(new RegisterFragment(), R.id.fragment_layout);
	}
}
