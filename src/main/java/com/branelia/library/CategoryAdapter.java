/*
 * Fills the category grid of one group row with each category's image and title. It attaches a
 * CategoryClickListener that carries the cell's position. The reference to the parent
 * AddHomeWorkTopAdapter lets that listener reach the activity's groupId.
 */
package com.branelia.library;

import android.content.Context;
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

class CategoryAdapter extends BaseAdapter{
	final AddHomeWorkTopAdapter parent;
	Context context;
	ArrayList<SceneCategoryModel> categories;
	/**
	 * The list arrives as a raw ArrayList and is stored as SceneCategoryModel items. A null list
	 * counts as zero cells.
	 */
	public CategoryAdapter(AddHomeWorkTopAdapter parent, Context context,ArrayList catetories){
		this.parent = parent;
		this.context = context;
		this.categories = catetories ;
	}

	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh cell is inflated on every call, so each cell gets its own listener bound to its
		// own position.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.item_addhomework, null);		
		ImageView gridicon = (ImageView)convertView.findViewById(R.id.homework_libraryicon);
		TextView gridname = (TextView)convertView.findViewById(R.id.homework_libraryname);
		ImageProxy.displayImage(gridicon, categories.get(position).sortimg);
		gridname.setText(categories.get(position).title);
		convertView.setOnClickListener(new CategoryClickListener(this, position));
		return convertView;

	}
}
