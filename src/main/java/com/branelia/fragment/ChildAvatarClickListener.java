package com.branelia.fragment;

import android.view.View;

import com.cyrerex.lib.ui.BaseFragmentActivity.SelectPhotoCallback;

/**
 * Offers camera or album; the picked photo becomes the child's new avatar.
 */
class ChildAvatarClickListener implements View.OnClickListener, SelectPhotoCallback {
	final ChildrenInfoFragment fragment;

	ChildAvatarClickListener(ChildrenInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getParentActivity().showUploadPhotoOptions(this);
	}

	@Override
	public void onSelectPhoto(String showUri, String photoData) {
		fragment.updatePhoto(showUri, photoData);
	}
}
