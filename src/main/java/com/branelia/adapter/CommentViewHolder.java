/*
 * Holds the views of one comment row, plus a reference to the owning CommentAdapter.
 * Injector.inject fills the fields from their @ResId annotations when bind is called with the
 * inflated row.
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

class CommentViewHolder {
    @ResId(R.id.comment_name)
    TextView nameView;

    @ResId(R.id.comment_cont_layout)
    LinearLayout contentLayout;

    @ResId(R.id.comment_time)
    TextView timeView;

    @ResId(R.id.avatar)
    ImageView avatarView;
    /** vip **/
    @ResId(R.id.vip_avatar)
    ImageView vipAvatarView;
    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipIconLayout;
    /** vip **/

    @ResId(R.id.crown)
    ImageView crownView;

    final CommentAdapter owner;

    CommentViewHolder(CommentAdapter owner) {
        this.owner = owner;
    }

    /**
     * Until this runs, every view field is null, so it must be called on each newly inflated row
     * before the fields are used.
     */
    final void bind(View view) {
        Injector.inject(this, view);
    }
}
