/*
 * Backs a grid with the activity's member list, which it reads on every call rather than copying,
 * so counts and cells follow whatever the activity holds at the time. getCount, getItem and
 * getView share one position layout: the member cells come first, then the optional "more" cell,
 * then the invite cell. Mode changes go through setMode, which redraws every cell. Manager taps
 * change member.role in place on the activity's own list objects.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * Member grid of the group space. It shows at most MAX_SHOWN members, then a "more" cell for the
 * full list, and last an invite cell. In delete mode a tapped member is removed from the group; in
 * manager mode a tap marks or unmarks a member as manager (role 2); otherwise it opens the member's
 * space.
 */
class GroupMemberAdapter extends BaseAdapter {
	/**
	 * How a tap on a member cell is handled: open the member's space, remove the member, or toggle
	 * the member's manager mark.
	 */
	static final int MODE_NONE = 0;
	static final int MODE_DELETE = 1;
	static final int MODE_MANAGER = 2;
	/**
	 * Cap on the member cells; with more members than this a "more" cell is added after them.
	 */
	static final int MAX_SHOWN = 14;

	final GroupSpaceActivity activity;
	final Context context;
	/**
	 * Any value other than MODE_DELETE or MODE_MANAGER behaves like MODE_NONE in getView and
	 * onMemberClick.
	 */
	int mode = MODE_NONE;

	GroupMemberAdapter(GroupSpaceActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	void setMode(int mode) {
		this.mode = mode;
		notifyDataSetChanged();
	}

	private int shownMembers() {
		return Math.min(activity.members.size(), MAX_SHOWN);
	}

	private boolean hasMore() {
		return activity.members.size() > MAX_SHOWN;
	}

	@Override
	public int getCount() {
		// Member cells, plus one "more" cell, plus the invite cell, e.g. 20 members give 14 + 1 +
		// 1 = 16 cells, 5 give 5 + 0 + 1 = 6, and none gives just the invite cell.
		return shownMembers() + (hasMore() ? 1 : 0) + 1;
	}

	@Override
	public Object getItem(int position) {
		// The "more" and invite cells have no model, so they return null.
		return position < shownMembers() ? activity.members.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_group_member, null);
		}
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		TextView name = (TextView) convertView.findViewById(R.id.children_name);
		ImageView deleteImage = (ImageView) convertView.findViewById(R.id.children_delimg);
		ImageView settingImage = (ImageView) convertView.findViewById(R.id.children_settingimg);
		RelativeLayout vipLayout = (RelativeLayout) convertView.findViewById(R.id.vip_usericon_layout);
		// A recycled view may carry a previous cell's markers, VIP layout or hidden avatar, so all
		// of them are reset before this cell sets its own.
		deleteImage.setVisibility(View.GONE);
		settingImage.setVisibility(View.GONE);
		vipLayout.setVisibility(View.GONE);
		avatar.setVisibility(View.VISIBLE);
		if (position >= shownMembers()) {
			// With 20 members position 14 is "more" and 15 is invite; with 5 members hasMore is
			// false, so position 5 is invite.
			final boolean more = hasMore() && position == shownMembers();
			avatar.setImageResource(more ? R.drawable.search_one : R.drawable.children_add_attention);
			name.setText(more ? R.string.group_all_member : R.string.group_invite_children);
			// The listener is set again on each bind because a recycled view keeps the one from
			// the cell it last showed.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (more) {
						GroupMoreChildrenActivity.start(context, activity.members);
					} else if (activity.group != null) {
						GroupInviteChildrenActivity.start(context, activity.group.groupId);
					}
				}
			});
			return convertView;
		}
		final HDChildrenModel member = activity.members.get(position);
		name.setText(member.getChildrenName());
		// A VIP member is drawn in the separate VIP layout with a crown, and the plain avatar is
		// hidden.
		if (member.viplevel > 0) {
			vipLayout.setVisibility(View.VISIBLE);
			avatar.setVisibility(View.GONE);
			ImageProxy.displayAvatar((ImageView) convertView.findViewById(R.id.vip_avatar), member.photo);
			activity.setVipLevel(member.viplevel, member.sex, (ImageView) convertView.findViewById(R.id.crown));
		} else {
			ImageProxy.displayAvatar(avatar, member.photo);
		}
		// True when this member is the device's current default child.
		final boolean self = member.childrenId == AppState.getInstance().getDefaultChildId();
		// Role 1 members get no delete or manager marker in any mode; the own child gets no delete
		// marker.
		if (mode == MODE_DELETE && !self && member.role != 1) {
			deleteImage.setVisibility(View.VISIBLE);
		} else if (mode == MODE_MANAGER && member.role != 1) {
			settingImage.setVisibility(View.VISIBLE);
			settingImage.setImageResource(member.role == 2 ? R.drawable.group_children_select_yes
					: R.drawable.group_children_select_no);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onMemberClick(member, self);
			}
		});
		return convertView;
	}

	/**
	 * Called with the self flag worked out at bind time. In delete mode the own child only gets a
	 * hint, and role 1 members are left alone.
	 */
	void onMemberClick(HDChildrenModel member, boolean self) {
		if (mode == MODE_DELETE) {
			if (self) {
				activity.showToast(activity.getString(R.string.group_del_shelf_hint));
			} else if (member.role != 1) {
				// updateName sends removeFromGroup with this id.
				activity.updateName(String.valueOf(member.childrenId));
			}
		} else if (mode == MODE_MANAGER) {
			if (member.role != 1) {
				// Role 2 becomes 0, and any other role except 1 becomes 2.
				member.role = member.role == 2 ? 0 : 2;
				// Redraws so the setting marker shows the new role.
				notifyDataSetChanged();
			}
		} else {
			// The default mode opens the member's space.
			ChildrenSpaceActivity.start(context, false, member.childrenId);
		}
	}
}
