/*
 * Holds the views of one row on the follow page and binds a child model to them. bindViews must
 * run first: it fills the annotated view fields from a parent view and attaches the click
 * listeners, each given this holder. bindChild then stores the child, which the listeners and the
 * follow and unfollow requests read. It shows either the VIP avatar layout with a crown or the
 * plain avatar, never both.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 关注页面的辅助view
 */
class AttentionViewHolder {

    @ResId(R.id.avatar)
    ImageView avatar;

    @ResId(R.id.attention_name)
    TextView name;

    @ResId(R.id.attention_opus_num)
    TextView opusNum;
    @ResId(R.id.attention_fens_num)
    TextView fansNum;

    @ResId(R.id.attention_btn)
    ImageView attentionButton;
    /**
     * Set by bindChild and null until then, so addAttention, removeAttention and the toggle
     * listener depend on bindChild having run.
     */
    HDChildrenModel child;

    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;

    @ResId(R.id.crown)
    ImageView crown;

    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipLayout;
    final AttentionFragment fragment;

    AttentionViewHolder(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 关注 请求
     */
    final void addAttention() {
        fragment.getParentActivity().addAttention(child, new AttentionCallback2(this));
    }

    void bindViews(View parent) {
        // Fills every @ResId field from parent, so the setOnClickListener calls below need this
        // step first.
        Injector.inject(this, parent);
        attentionButton.setOnClickListener(new AttentionToggleListener(this));
        avatar.setOnClickListener(new TopChildrenClickListener(this));
        vipLayout.setOnClickListener(new ChildSpaceClickListener(this));
    }

    void bindChild(HDChildrenModel dummyChild) {
        this.child = dummyChild;
        // A viplevel above zero shows the VIP layout and hides the plain avatar; zero or less does
        // the reverse.
        if (child.viplevel > 0) {
            vipLayout.setVisibility(View.VISIBLE);
            avatar.setVisibility(View.GONE);
            ImageProxy.displayAvatar(vipAvatar, child.photo);
            fragment.setVipLevel(this.child.viplevel, this.child.sex, crown);
        } else {
            vipLayout.setVisibility(View.GONE);
            avatar.setVisibility(View.VISIBLE);
            ImageProxy.displayAvatar(avatar, child.photo);
        }
        name.setText(child.getChildrenName());
        // Concatenating with an empty string makes the count text, so setText doesn't treat the
        // int as a resource id.
        opusNum.setText("" + child.pubcount);
        fansNum.setText("" + child.focusedcount);
        attentionButton.setImageResource(child.focus == 1 ? R.drawable.children_attentioned
                : R.drawable.children_add_attention);
    }

    /**
     * 取消关注 请求
     */
    final void removeAttention() {
        fragment.getParentActivity().removeAttention(child, new UnfocusCallback(this));
    }
}
