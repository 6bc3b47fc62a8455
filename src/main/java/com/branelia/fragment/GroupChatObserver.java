package com.branelia.fragment;

import com.branelia.listener.GroupModelListener;

/**
 * Reloads the group list when a group was edited.
 */
class GroupChatObserver implements GroupModelListener {
    final GroupFragment fragment;

    GroupChatObserver(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notify(Object data) {
        fragment.loadData(true);
    }
}
