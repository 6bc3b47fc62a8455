/*
 * Click handler on the info form that asks the parent activity to show upload options, giving it a
 * new UploadPhotoCallback on each click.
 */
package com.branelia.fragment;

import android.view.View;

class UploadPhotoClickListener implements View.OnClickListener {
    final CompleteInfoFragment fragment;

    UploadPhotoClickListener(CompleteInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getParentActivity().showUploadPhotoOptions(new UploadPhotoCallback(this));
    }
}
