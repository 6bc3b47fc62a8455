/*
 * Keeps the views of one fans invite row together with its adapter; each @ResId field names the
 * view id it is bound to inside the row's view.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 邀请入群-我的粉丝的holder, on the same row layout as InviteItemHolder.
 */
class FansItemHolder {
	final FansInviteAdapter adapter;

	FansItemHolder(FansInviteAdapter adapter) {
		this.adapter = adapter;
	}

	@ResId(R.id.avatar)
	ImageView avatarView;

	@ResId(R.id.children_name)
	TextView nameView;

	@ResId(R.id.children_id)
	TextView idView;

	@ResId(R.id.children_invite)
	ImageView inviteBtn;

	@ResId(R.id.vip_avatar)
	ImageView vipAvatarView;

	@ResId(R.id.crown)
	ImageView crownView;

	@ResId(R.id.vip_usericon_layout)
	RelativeLayout vipLayout;

	/**
	 * Must run on the row's inflated view before any view field is read; until Injector fills
	 * them, the fields stay null.
	 */
	final void initViews(View view) {
		Injector.inject(this, view);
	}
}
