package com.branelia.fragment;

import com.branelia.event.ResultListener;

/**
 * Reloads the homework list after homework or a work was added to a group.
 */
class GroupChatLearnObserver implements ResultListener {
    final GroupChatLearnFragment fragment;

    GroupChatLearnObserver(GroupChatLearnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notify(Object data) {
        fragment.loadData(true);
    }
}
