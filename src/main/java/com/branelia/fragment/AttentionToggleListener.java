/*
 * Flips the follow state of the child bound to an AttentionViewHolder when its button is clicked.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 关注按钮 对应的 监听器 AttentionToggleListener
 */
class AttentionToggleListener implements View.OnClickListener{

    final AttentionViewHolder holder;

    AttentionToggleListener(AttentionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A focus of 1 means the child is followed, so it is unfollowed; any other value sends a
        // follow request.
        if (holder.child.focus == 1) {
            holder.removeAttention();
        } else {
            holder.addAttention();
        }
    }
}
