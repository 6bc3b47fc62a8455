/*
 * Forwards the photo picked through the parent activity's upload options, as a local path and a
 * URL, to the personal-info fragment's avatar setter.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragmentActivity.SelectPhotoCallback;

class SelectPhotoCallbackImpl implements SelectPhotoCallback {
	final UploadPhotoClickListener2 owner;

	SelectPhotoCallbackImpl(UploadPhotoClickListener2 _owner) {
		this.owner = _owner;
	}

	@Override
	public void onSelectPhoto(String photoPath, String photoUrl) {
		owner.fragment.setAvatarPath(photoPath, photoUrl);
	}
}
