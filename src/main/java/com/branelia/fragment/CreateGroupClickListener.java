/*
 * Click handler kept by GroupFragment; each click passes the fragment's current host activity to
 * CreateGroupActivity.start.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.CreateGroupActivity;

/**
 * Title bar button: opens the create-group screen.
 */
class CreateGroupClickListener implements View.OnClickListener {
    final GroupFragment fragment;

    CreateGroupClickListener(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The activity is looked up on every click, not kept from construction.
        CreateGroupActivity.start(fragment.getActivity());
    }
}
