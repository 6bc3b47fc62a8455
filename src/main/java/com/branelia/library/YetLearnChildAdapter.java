/*
 * Lists GroupYetLearnChildActivity's children, one row each showing the child's name and avatar
 * photo. Rows are inflated from item_yetlearn_child once and reused through a
 * YetLearnChildViewHolder kept in the view tag.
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

class YetLearnChildAdapter extends BaseAdapter{

	final GroupYetLearnChildActivity activity;
	private Context context;

	public YetLearnChildAdapter(GroupYetLearnChildActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are asked for before children is set.
		if (activity.children == null) {
			return 0;
		} else {
			return activity.children.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return activity.children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YetLearnChildViewHolder holder;
		// A new row gets its holder injected and stored in the tag; a reused row reads that holder
		// back.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_yetlearn_child, null);
			holder = new YetLearnChildViewHolder(this);
			holder.bind(convertView);
			convertView.setTag(holder);
		} else {
			holder = (YetLearnChildViewHolder) convertView.getTag();
		}

		bindItem(holder, activity.children.get(position));

		return convertView;
	}

	private void bindItem(YetLearnChildViewHolder holder, HDChildrenModel model) {
		// A null child leaves a reused row showing the previous child's name and photo.
		if (model != null) {
			holder.name.setText(model.getChildrenName());
            ImageProxy.displayAvatar(holder.icon, model.photo);
		}
	}
}
