/*
 * Holds the views of a message row for CommentMessageAdapter. injectViews hands the holder and the
 * row view to the library Injector, which targets the fields tagged with @ResId; untagged fields
 * are set elsewhere, such as the voice bubble's views.
 */
package com.branelia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class CommentHolder {

    @ResId(R.id.comment_name)
    TextView nameView;

    @ResId(R.id.avatar)
    ImageView avatar;

    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;

    @ResId(R.id.crown)
    ImageView crown;

    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipUserIconLayout;

    @ResId(R.id.comment_time)
    TextView timeView;

    @ResId(R.id.comment_cont_layout)
    LinearLayout contentLayout;

    @ResId(R.id.comment_title)
    TextView titleView;

    RelativeLayout userinfoLayout;

    ImageView sexView;

    ImageView avatarFrame;

    TextView teacherNameView;

    // the voice bubble's views, set on each bind of a voice message
    RelativeLayout vipLayout;

    ImageView vipFrame;

    ImageView sexIcon;

    TextView vipNameView;

    final CommentMessageAdapter adapter;

    CommentHolder(CommentMessageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Must run once after the row is inflated and before any tagged field is read, since those
     * fields stay null until then.
     */
    final void injectViews(View v) {
        Injector.inject(this, v);
    }
}
