/*
 * Dialog button handler that removes a PersonalInfoFragment from fragment_layout, asks the
 * activity to reload the class level, and only then dismisses the dialog.
 */
package com.branelia.library;

import android.content.DialogInterface;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.PersonalInfoFragment;

class ParentModeLogoutDialogListener implements DialogInterface.OnClickListener {
	final ParentModeActivity activity;

	ParentModeLogoutDialogListener(ParentModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.removeFragment(new PersonalInfoFragment(), R.id.fragment_layout);
		activity.reloadClassLevel();
		dialogInterface.dismiss();
	}
}
