/*
 * Shows the wish screen's category groups from activity.categoryList, one row per group, each with
 * the group's name and a grid fed by a new SceneCategoryAdapter over that group's categories. The
 * list is read live on every call, so changes to it show only after the adapter is told the data
 * changed.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.SceneCategoryGroupModel;

/**
 * One row per category group of the wish screen, each holding a grid of its categories.
 */
class AddWishBookAdapter extends BaseAdapter {
	final AddWishBookStep1Activity activity;
	private Context context;

	AddWishBookAdapter(AddWishBookStep1Activity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.categoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.categoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row arrives here still holding the previous group's state, so every view
			// below is set on each call. The null parent means the inflated root gets no layout
			// params from the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_addhomework_top, null);
		}
		SceneCategoryGroupModel group = activity.categoryList.get(position);
		((TextView) convertView.findViewById(R.id.addhomework_title)).setText(group.name);
		((GridView) convertView.findViewById(R.id.addhomework_allshowgirdview)).setAdapter(new SceneCategoryAdapter(activity, group.categories));
		// Row 0 hides the top view, and only the last row shows the bottom view. With three
		// groups, row 0 shows neither, row 1 shows only the top, and row 2 shows both. With one
		// group, row 0 shows only the bottom.
		convertView.findViewById(R.id.addhomework_topview).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		convertView.findViewById(R.id.addhomework_bottomview).setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
