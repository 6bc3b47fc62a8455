/*
 * On tap, starts ChildrenSpaceActivity from the holder's fragment activity, passing false and the
 * childrenId of the holder's child.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

/**
 * 打开孩子的空间
 */
class ChildSpaceClickListener implements View.OnClickListener {
    final AttentionViewHolder fragment;

    ChildSpaceClickListener(AttentionViewHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.start(fragment.fragment.getActivity(), false,
                fragment.child.childrenId);
    }
}
