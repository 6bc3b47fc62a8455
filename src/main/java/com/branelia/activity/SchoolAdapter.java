/*
 * List adapter backed by the activity's filteredSchools list, so its count follows whatever
 * filterSchools last produced. A new row inflates the district item layout and stores a
 * SchoolViewHolder as its tag; a recycled row takes the holder back from its tag before the school
 * at that position is bound.
 */
package com.branelia.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class SchoolAdapter extends BaseAdapter {
	final SchoolListAcitity activity;
	
	SchoolAdapter(SchoolListAcitity activity) {
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return this.activity.filteredSchools.size();
	}

	/**
	 * Item lookup returns null and ids are always 0; getView reads filteredSchools directly.
	 */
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
		SchoolViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflaterUtils.inflate(this.activity, R.layout.item_district, null);
			holder = new SchoolViewHolder(this.activity);
			holder.init(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SchoolViewHolder) convertView.getTag();
		}
		holder.bind(position, this.activity.filteredSchools.get(position));
		return convertView;
	}
}
