/*
 * Receives the photo picked from the upload options and passes its url and local path to the info
 * form's setPhoto, reaching the form through the click listener.
 */
package com.branelia.fragment;

import com.cyrerex.lib.ui.BaseFragmentActivity.SelectPhotoCallback;

class UploadPhotoCallback implements SelectPhotoCallback {
    final UploadPhotoClickListener parent;

    UploadPhotoCallback(UploadPhotoClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onSelectPhoto(String url, String local) {
        parent.fragment.setPhoto(url, local);
    }
}
