package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;

/**
 * Submit: a group needs a name. In edit mode the group is changed, otherwise a new one is made.
 */
class CreateGroupSubmitListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    CreateGroupSubmitListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.groupName = activity.groupNameEdit.getText().toString().trim();
        activity.introduce = activity.introduceEdit.getText().toString().trim();
        if (activity.groupName.length() == 0) {
            activity.showToast(R.string.group_name_empty);
            return;
        }
        if (activity.group != null) {
            activity.submitGroupEdit();
        } else {
            activity.submitNewGroup();
        }
    }
}
