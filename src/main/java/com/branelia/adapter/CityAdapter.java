/*
 * Feeds a list view with city names given by setCities. Once setLocation gives a non-null
 * location, a located row appears at position 0 and every city moves down by one. getItem maps
 * list positions back to cities with the same shift.
 */
package com.branelia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.branelia.channelmobileteacher.R;
import com.branelia.item.CityItem;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The city list; once the device's place is known, it is the first row.
 */
public class CityAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * setCities copies the items into this list, so later changes to the caller's list do not show
	 * here.
	 */
	private final List<CityItem> cities = new ArrayList<CityItem>();
	private AMapLocation location;

	public CityAdapter(Context context) {
		this.context = context;
	}

	public void setCities(List<CityItem> items) {
		cities.clear();
		cities.addAll(items);
		notifyDataSetChanged();
	}

	public void setLocation(AMapLocation location) {
		this.location = location;
		notifyDataSetChanged();
	}

	public AMapLocation getLocation() {
		return location;
	}

	public boolean isLocationItem(int position) {
		return location != null && position == 0;
	}

	@Override
	public int getCount() {
		// Example: 5 cities plus a location gives 6 rows; without a location, 5.
		return cities.size() + (location != null ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		// Example: with a location, position 3 returns cities.get(2); without one, cities.get(3).
		return isLocationItem(position) ? location : cities.get(location != null ? position - 1 : position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only a new row is inflated; a recycled one is reused, and its text is always reset
			// below.
			convertView = LayoutInflaterUtils.inflate(context, R.layout.item_district, null);
		}
		TextView name = (TextView) convertView.findViewById(R.id.district_name);
		// City and district are joined with no separator before being put into the
		// account_located_city string.
		name.setText(isLocationItem(position)
				? context.getString(R.string.account_located_city, location.getCity() + location.getDistrict())
				: ((CityItem) getItem(position)).name);
		return convertView;
	}
}
