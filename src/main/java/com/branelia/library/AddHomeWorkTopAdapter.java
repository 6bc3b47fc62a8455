/*
 * Lists the scene category groups held by the GroupAddHomeWorkActivity, one row per group, with
 * the group name above a grid of its categories. getView reuses rows through a TopViewHolder kept
 * in the view tag, binds the group, then shows or hides the top and bottom spacer views by
 * position. Count and items are read live from activity.sceneCategories, so the activity must
 * notify this adapter after it changes that list.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.SceneCategoryGroupModel;

class AddHomeWorkTopAdapter  extends BaseAdapter{
	final GroupAddHomeWorkActivity activity;
	private Context mcontext;
	public AddHomeWorkTopAdapter(GroupAddHomeWorkActivity activity, Context context) {
		this.activity = activity;
		mcontext = context;
	}
	
	/**
	 * A new CategoryAdapter is built on every bind, so a recycled row always shows the categories
	 * of the group it now holds.
	 */
	private void bindTopItem(TopViewHolder holder,SceneCategoryGroupModel groupmodel){
		if (groupmodel != null) {
			holder.title.setText(groupmodel.name);
			CategoryAdapter adapter = new CategoryAdapter(this, mcontext, groupmodel.categories);
	        holder.categoryGrid.setAdapter(adapter);
		}
	}
	
	@Override
	public int getCount() {
		return activity.sceneCategories.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.sceneCategories.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		TopViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_addhomework_top, null);
			holder = new TopViewHolder(this);
			holder.injectViews(convertView);
			convertView.setTag(holder);
		}else{
			holder = (TopViewHolder)convertView.getTag();
		}
		SceneCategoryGroupModel groupModel = activity.sceneCategories.get(position);
		bindTopItem(holder,groupModel);
		// Only the first row hides topView and only the last row shows bottomView. With a single
		// group, row 0 has no top spacer but does show the bottom one.
		if (position == 0) {
			holder.topView.setVisibility(View.GONE);
		}else{
			holder.topView.setVisibility(View.VISIBLE);
		}
		if (position == activity.sceneCategories.size() - 1) {
			holder.bottomView.setVisibility(View.VISIBLE);
		}else{
			holder.bottomView.setVisibility(View.GONE);
		}
		return convertView;
	}
}
