/*
 * Lists the group's children by name and avatar. A child with a VIP level gets a VIP avatar with a
 * crown instead of the plain one. Rows are recycled through a MoreChildrenViewHolder kept in the
 * view tag, and count and items come live from activity.childrenModels. Tapping either avatar
 * opens that child's space.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.utils.ImageProxy;

class MoreChildrenAdapter extends BaseAdapter {
	final GroupMoreChildrenActivity activity;

	public MoreChildrenAdapter(GroupMoreChildrenActivity activity,
			Context context) {
		this.activity = activity;
		this.context = context;
	}

	Context context;

	@Override
	public int getCount() {
		return activity.childrenModels.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.childrenModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MoreChildrenViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_group_learnmore_children, null);
			holder = new MoreChildrenViewHolder(this);
			holder.injectViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MoreChildrenViewHolder) convertView.getTag();
		}
		bindItem(holder, activity.childrenModels.get(position));
		return convertView;
	}

	private void bindItem(MoreChildrenViewHolder holder, HDChildrenModel model) {
		if (model != null) {
			holder.childrenName.setText(model.getChildrenName());
			// Any viplevel above zero takes the VIP branch, and zero or below shows the plain
			// avatar. For viplevel 2 the VIP layout shows, and activity.setVipLevel picks the
			// crown image from the level and sex.
			if (model.viplevel > 0) {
				holder.vipLayout.setVisibility(View.VISIBLE);
				holder.avatar.setVisibility(View.GONE);
				ImageProxy.displayAvatar(holder.vipAvatar, model.photo);
				activity.setVipLevel(model.viplevel, model.sex, holder.crown);
			} else {
				holder.vipLayout.setVisibility(View.GONE);
				holder.avatar.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(holder.avatar, model.photo);
			}
			// Both listeners are replaced on every bind, so a recycled row opens the space of the
			// child it now shows, whichever avatar is visible.
			holder.avatar.setOnClickListener(new ChildrenSpaceClickListener(this, model));
			holder.vipLayout.setOnClickListener(new VipChildrenSpaceClickListener(this, model));
		}
	}
}
