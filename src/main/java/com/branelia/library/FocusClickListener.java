/*
 * Follow button handler for one row that calls unfollow on the adapter when the child is already
 * followed and follow otherwise.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.LearnWeekChildren;

class FocusClickListener implements View.OnClickListener {

    final CommendFriendAdapter adapter;
    final LearnWeekChildren children;

    FocusClickListener(CommendFriendAdapter adapter, LearnWeekChildren children) {
        this.adapter = adapter;
        this.children = children;
    }

    @Override
    public void onClick(View v) {
        // isFocus is read at click time, so it reflects the last successful server callback.
        if (children.isFocus) {
            adapter.unfollow(children);
        } else {
            adapter.follow(children);
        }
    }

}
