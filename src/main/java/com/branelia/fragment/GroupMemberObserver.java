package com.branelia.fragment;

import com.branelia.listener.GroupMemberListener;

/**
 * Reloads the group list when the members of a group changed.
 */
class GroupMemberObserver implements GroupMemberListener {
    final GroupFragment fragment;

    GroupMemberObserver(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notify(Object data) {
        fragment.loadData(true);
    }
}
