/*
 * Handles a tap on a child's delete icon in the group children list. It acts only while the owning
 * activity is in edit mode, and only when the current child's role is above zero. It then asks the
 * activity to delete this child, unless the child is the app's default child, in which case a
 * toast is shown instead.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;

/**
 * 删除宝贝点击事件
 */
class ChildDeleteClickListener implements View.OnClickListener {
    final GroupChildrenAdapter owner;
    final HDChildrenModel child;

    ChildDeleteClickListener(GroupChildrenAdapter owner, HDChildrenModel child) {
        super();
        this.owner = owner;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.editMode) {
            if (owner.activity.currentChild.role > 0) {

                if (child.childrenId == AppState.getInstance()
                        .getDefaultChildId()) {
                    owner.activity
                            .showToast(owner.activity.getResources().getString(
                                    R.string.group_del_shelf_hint));
                } else {
                    // The numeric id is passed as a string by concatenation, so 42 becomes "42".
                    owner.activity.deleteChild(child.childrenId +"");
                }
            } else {
                // A current child with role 0 or below cannot delete anyone and only sees this
                // hint.
                owner.activity
                        .showToast(owner.activity.getResources().getString(
                                R.string.group_del_children_hint));
            }

        }

    }
}
