/*
 * Toggles a listed child's role between 0 and 2 when its setting icon is tapped, and swaps the
 * icon image to match. Only a current child with role 1 may change roles; any other role gets a
 * toast, and nothing happens when there is no current child.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;

/**
 * 修改宝贝权限事件
 */
class ChildRoleClickListener implements View.OnClickListener {
    final GroupChildrenAdapter owner;
    final HDChildrenModel child;
    final GroupChildViewHolder holder;

    ChildRoleClickListener(GroupChildrenAdapter owner, HDChildrenModel child, GroupChildViewHolder holder) {
        super();
        this.owner = owner;
        this.child = child;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.currentChild != null) {
            if (owner.activity.currentChild.role == 1) {
                // A child already at role 1 is never changed. Role 2 becomes 0, and any other
                // value, such as 0, becomes 2. The change is made on the in-memory model only; no
                // request is sent here.
                if (child.role != 1) {
                    if (child.role == 2) {
                        holder.settingImage.setImageResource(R.drawable.group_children_select_no);
                        child.role = 0;
                    } else {
                        holder.settingImage.setImageResource(R.drawable.group_children_select_yes);
                        child.role = 2;
                    }
                }
            } else {
                owner.activity.showToast(owner.activity.getResources()
                        .getString(R.string.group_setmanager_hint));
            }
        }
    }
}
