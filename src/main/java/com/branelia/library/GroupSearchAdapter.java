/*
 * Renders the activity's search results, one group per row, with name, avatar, id and
 * introduction. Rows are recycled through a GroupSearchViewHolder kept in the view tag, and
 * bindItem rewrites all four fields each time. Count and items are read live from activity.groups,
 * which SearchResponseCallback fills before it notifies this adapter.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.GroupModel;
import com.cyrerex.lib.utils.ImageProxy;

class GroupSearchAdapter extends BaseAdapter {
	final GroupSearchActivity activity;

	public GroupSearchAdapter(GroupSearchActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	Context context;

	@Override
	public int getCount() {
		return activity.groups.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupSearchViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_group_search, null);
			holder = new GroupSearchViewHolder(this);
			holder.injectViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GroupSearchViewHolder) convertView.getTag();
		}
		bindItem(holder, activity.groups.get(position));
		return convertView;
	}

	private void bindItem(GroupSearchViewHolder holder, GroupModel entity) {
		if (entity != null) {
			holder.nameView.setText(entity.groupname);
			ImageProxy.displayAvatar(holder.iconView, entity.groupphoto);
			// String.valueOf turns the id into display text before setText is called.
			holder.idView.setText(String.valueOf(entity.groupId));
			// The introduction is the group_introduce string resource followed directly by the
			// group content, with no separator added here.
			holder.introduceView.setText(activity.getResources().getString(R.string.group_introduce) + entity.groupcontent);
		}
	}
}
