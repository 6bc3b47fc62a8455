package com.branelia.fragment;

import com.branelia.event.ReportFlag;

/**
 * Reloads the group list when a work was shared into a group.
 */
class GroupQuitObserver implements ReportFlag {
    final GroupFragment fragment;

    GroupQuitObserver(GroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void notify(Object data) {
        fragment.loadData(true);
    }
}
