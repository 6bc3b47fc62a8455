/*
 * On a tap, opens GroupAddHomeWorkActivity with the fragment's activity and group id. groupId is
 * read at click time, so a change made to it after construction still applies.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.GroupAddHomeWorkActivity;

/**
 * Opens the add-homework screen for this group.
 */
class AddHomeworkClickListener implements View.OnClickListener {
    final GroupChatLearnFragment fragment;

    AddHomeworkClickListener(GroupChatLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GroupAddHomeWorkActivity.start(fragment.getActivity(), fragment.groupId);
    }
}
