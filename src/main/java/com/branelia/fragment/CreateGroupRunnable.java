package com.branelia.fragment;

import com.branelia.library.CreateGroupActivity;

/**
 * Opens the create-group screen for the "create_group" tag, once the fragment is shown.
 */
class CreateGroupRunnable implements Runnable {
    final GroupFragment fragment;

    CreateGroupRunnable(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            CreateGroupActivity.start(fragment.getActivity());
        }
    }
}
