/*
 * Feeds AttentionFragment's children list into a list view, one item_attention_and_fens row per
 * child. Rows are recycled: a new row gets an AttentionViewHolder whose bindViews finds its views
 * once, and each getView call reuses the tagged holder to bindChild the child at that position.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;

class AttentionAdapter extends BaseAdapter {
	final AttentionFragment fragment;
	private Context context;

	public AttentionAdapter(AttentionFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		// fragment.children must be non-null here, because the row count is read straight from it.
		return fragment.children.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_attention_and_fens, null);
			AttentionViewHolder holder = new AttentionViewHolder(fragment);
			holder.bindViews(convertView);
			convertView.setTag(holder);
		}

		AttentionViewHolder holder = (AttentionViewHolder) convertView.getTag();
		holder.bindChild(fragment.children.get(position));

		return convertView;
	}
}
