/*
 * Closes the create-group screen when the bound view is clicked, by finishing its activity.
 */
package com.branelia.library;

import android.view.View;

class CreateGroupCloseListener implements View.OnClickListener {

    final CreateGroupActivity activity;

    CreateGroupCloseListener(CreateGroupActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
