/*
 * Opens the activity's photo upload options on click, passing a callback that hands the chosen
 * photo back to the same activity.
 */
package com.branelia.library;

import android.view.View;

class CreateGroupPhotoClickListener implements View.OnClickListener {

    final CreateGroupActivity activity;

    CreateGroupPhotoClickListener(CreateGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showUploadPhotoOptions(new CreateGroupSelectPhotoCallback(this));
    }
}
