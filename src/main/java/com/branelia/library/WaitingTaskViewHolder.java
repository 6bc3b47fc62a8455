/*
 * Holds the views of one waiting-task row; Injector sets each one from its field's @ResId when
 * bind gets the inflated row. WaitingTaskAdapter keeps one holder per row in the view tag. By task
 * type it toggles avatar against vipLayout and inviteMeText against inviteLayout.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class WaitingTaskViewHolder {
	final WaitingTaskAdapter owner;
	@ResId(R.id.avatar)
	ImageView avatar;
	@ResId(R.id.item_waiting_task_name)
	TextView name;
	@ResId(R.id.item_waiting_task_group_inviteme)
	TextView inviteMeText;
	@ResId(R.id.item_waiting_task_person_invitemelayout)
	LinearLayout inviteLayout;
	@ResId(R.id.item_waiting_task_person_inviteme_info)
	TextView inviteInfo;
	@ResId(R.id.item_waiting_task_person_inviteme_name)
	TextView inviteName;

    @ResId(R.id.vip_avatar)
    ImageView vipAvatar;

    @ResId(R.id.crown)
    ImageView crown;

    @ResId(R.id.vip_usericon_layout)
    RelativeLayout vipLayout;

	WaitingTaskViewHolder(WaitingTaskAdapter owner) {
		this.owner = owner;
	}

	/**
	 * Every view field stays null until this is called on the row's view.
	 */
	final void bind(View convertView) {
		Injector.inject(this, convertView);
	}
}
