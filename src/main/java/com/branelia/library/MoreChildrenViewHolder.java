/*
 * Holds the views of one children row. Injector.inject fills each @ResId field from the view with
 * that id inside the inflated row, so injectViews must run before any field is read.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class MoreChildrenViewHolder {
	final MoreChildrenAdapter parent;
	MoreChildrenViewHolder(MoreChildrenAdapter parent) {
		this.parent = parent;
	}
	@ResId(R.id.avatar)
	ImageView avatar;
	@ResId(R.id.vip_usericon_layout)
	RelativeLayout vipLayout;
	@ResId(R.id.vip_avatar)
	ImageView vipAvatar;
	@ResId(R.id.crown)
	ImageView crown;
	@ResId(R.id.children_name)
	TextView childrenName;
	final void injectViews(View view) {
		Injector.inject(this, view);
	}
}
