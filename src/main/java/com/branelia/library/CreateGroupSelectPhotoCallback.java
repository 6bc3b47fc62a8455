/*
 * Passes the path and temporary path of a chosen photo to the create-group activity, which it
 * reaches through the click listener that created this callback.
 */
package com.branelia.library;

import com.cyrerex.lib.ui.BaseFragmentActivity;

class CreateGroupSelectPhotoCallback implements BaseFragmentActivity.SelectPhotoCallback {

    final CreateGroupPhotoClickListener listener;

    CreateGroupSelectPhotoCallback(CreateGroupPhotoClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onSelectPhoto(String path, String tmpPath) {
        listener.activity.handlePhotoSelected(path, tmpPath);
    }
}
