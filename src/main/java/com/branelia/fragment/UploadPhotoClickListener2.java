/*
 * On click, opens the parent activity's upload-photo options and routes the chosen photo back to
 * the fragment's avatar.
 */
package com.branelia.fragment;

import android.view.View;

class UploadPhotoClickListener2 implements View.OnClickListener {
	final PersonalInfoFragment fragment;

	UploadPhotoClickListener2(PersonalInfoFragment _outer) {
		this.fragment = _outer;
	}

	@Override
	public void onClick(View view) {
		fragment.getParentActivity().showUploadPhotoOptions(new SelectPhotoCallbackImpl(this));
	}
}
