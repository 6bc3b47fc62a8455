/*
 * Backs a list of category rows, each with an icon and a title, held in a list owned by
 * AddWishBookStep1Activity.
 */
package com.branelia.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.SceneCategoryModel;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;

/**
 * The categories of one group; a tap opens the second wish step for that category.
 */
class SceneCategoryAdapter extends BaseAdapter {
	final AddWishBookStep1Activity activity;
	final ArrayList<SceneCategoryModel> categories;

	SceneCategoryAdapter(AddWishBookStep1Activity activity, ArrayList<SceneCategoryModel> categories) {
		this.activity = activity;
		// The list is kept by reference, so changes made to it show once the adapter is told the
		// data changed.
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of failing.
		return categories == null ? 0 : categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated with a null parent and reused afterwards, so the icon, title and
			// listener are set again on every call.
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_addhomework, null);
		}
		ImageProxy.displayImage((ImageView) convertView.findViewById(R.id.homework_libraryicon), categories.get(position).sortimg);
		((TextView) convertView.findViewById(R.id.homework_libraryname)).setText(categories.get(position).title);
		// A fresh listener carries the current position, so a recycled row opens the category it
		// shows now.
		convertView.setOnClickListener(new SceneCategoryClickListener(this, position));
		return convertView;
	}
}
