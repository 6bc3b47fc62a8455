/*
 * Caches the views of one class-follow invite row so InviteChildrenAdapter can refill a recycled
 * row without searching its view tree. initViews fills every @ResId field through Injector and
 * must run before bindItem touches them. It attaches no listeners, because the adapter sets them
 * on each bind.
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
 * 邀请入群-班级关注fragment的holder
 */
class InviteItemHolder
{

	final InviteChildrenAdapter adapter;

	InviteItemHolder(InviteChildrenAdapter adapter)
	{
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

	final void initViews(View view)
	{
		Injector.inject(this, view);
	}

}
