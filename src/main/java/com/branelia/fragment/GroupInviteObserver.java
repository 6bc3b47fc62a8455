package com.branelia.fragment;

import com.branelia.listener.BooleanListener;

/**
 * Reloads the group list when a group was created, left or dismissed.
 */
class GroupInviteObserver implements BooleanListener {
    final GroupFragment fragment;

    GroupInviteObserver(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notify(Object data) {
        fragment.loadData(true);
    }
}
