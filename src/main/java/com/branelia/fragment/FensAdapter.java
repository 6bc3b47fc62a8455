/*
 * Adapts the fragment's fans list to list rows, creating one holder per inflated view and letting
 * that holder bind each entry.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;

class FensAdapter extends BaseAdapter {
	final FensFragment fragment;

	private Context context;

	public FensAdapter(FensFragment fragment, Context context) {
		super();
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Size is read live from the fragment's list, so changes to it need notifyDataSetChanged.
		return fragment.fensList.size();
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

		FensUserHolder userHolder;

		if (convertView == null) {
			// With a null parent, the layout root's own layout params are ignored when inflating.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_attention_and_fens, null);
			userHolder = new FensUserHolder(fragment);
			userHolder.initViews(convertView);
			convertView.setTag(userHolder);
		} else {
			userHolder = (FensUserHolder) convertView.getTag();
		}
		// The holder taken from the tag rebinds to the entry at this position.
		userHolder.bindData((fragment.fensList.get(position)));
		return convertView;
	}

}
