/*
 * Opens ChildrenSpaceActivity for the holder's child, passing false and the childrenId. The
 * activity is started from the activity of the holder's fragment.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class TopChildrenClickListener implements View.OnClickListener {

    final AttentionViewHolder fragment;

    TopChildrenClickListener(AttentionViewHolder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.start(fragment.fragment.getActivity(), false, fragment.child.childrenId);
    }
}
