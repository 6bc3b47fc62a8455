package com.branelia.fragment;

import com.branelia.event.EventListener;

/**
 * Reloads the group list when a group invitation or application was handled.
 */
class GroupEventObserver implements EventListener {
    final GroupFragment fragment;

    GroupEventObserver(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notify(Object data) {
        fragment.loadData(true);
    }
}
