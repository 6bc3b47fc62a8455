/*
 * Holds the views of one row in the group children list. Injector fills each field from its @ResId
 * id when bind gets the row's view, and the listeners then read these fields, for example
 * settingImage in ChildRoleClickListener.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class GroupChildViewHolder {
	final GroupChildrenAdapter owner;

	@ResId(R.id.avatar)
	ImageView avatar;

	@ResId(R.id.children_name)
	TextView name;

	@ResId(R.id.children_delimg)
	ImageView deleteImage;

	@ResId(R.id.children_settingimg)
	ImageView settingImage;

    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;

    @ResId(R.id.crown)
    ImageView crown;

    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipLayout;

	GroupChildViewHolder(GroupChildrenAdapter owner) {
		this.owner = owner;
	}

    /**
     * Every view field stays null until this runs on the row's view.
     */
    final void bind(View convertView) {
		Injector.inject(this, convertView);
	}
}
