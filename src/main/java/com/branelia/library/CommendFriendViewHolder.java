/*
 * Holds the views of one commend-friend row. Injector fills them from the @ResId annotations when
 * bindViews runs, and the adapter stores the holder in the row's tag for reuse.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class CommendFriendViewHolder {

    @ResId(R.id.avatar)
    ImageView avatar;
    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;
    @ResId(R.id.crown)
    ImageView crown;
    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipLayout;
    @ResId(R.id.learn_childrenname)
    TextView nameText;
    @ResId(R.id.learn_gz)
    ImageView followButton;

    final CommendFriendAdapter adapter;

    CommendFriendViewHolder(CommendFriendAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Must run once on each newly inflated row; until then every annotated field is null.
     */
    final void bindViews(View view) {
        Injector.inject(this, view);
    }


}
