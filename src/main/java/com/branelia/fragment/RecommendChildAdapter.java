/*
 * Lists the RecommendChildListActivity's children, one item_recommend_child row each, showing the
 * name and either a VIP or a plain avatar. Both avatar views get click listeners that open the
 * child's space page, but only the visible one can be tapped.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.utils.ImageProxy;

class RecommendChildAdapter extends BaseAdapter {

	Context context;
	final RecommendChildListActivity activity;

	public RecommendChildAdapter(RecommendChildListActivity activity,
			Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view asks getView for no position before the
		// list is set.
		return activity.children == null ? 0 : activity.children.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so no row views are
		// recycled.
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_recommend_child, null);
		final HDChildrenModel model = activity.children.get(position);
		ImageView normalImage = (ImageView) view.findViewById(R.id.avatar);
		TextView title = (TextView) view
				.findViewById(R.id.recommend_child_name);
		ImageView vipImageView = (ImageView) view.findViewById(R.id.vip_avatar);
		ImageView vipImage = (ImageView) view.findViewById(R.id.crown);
		RelativeLayout vipLayout = (RelativeLayout) view
				.findViewById(R.id.vip_usericon_layout);
		
		title.setText(activity.children.get(position).getChildrenName());
		
		// 头像区分VIP头像或者普通头像
		if (model.viplevel > 0) {
			vipLayout.setVisibility(View.VISIBLE);
			normalImage.setVisibility(View.GONE);
			ImageProxy.displayAvatar(vipImageView, model.photo);
			activity.setVipLevel(model.viplevel, model.sex, vipImage);
		} else {
			vipLayout.setVisibility(View.GONE);
			normalImage.setVisibility(View.VISIBLE);
			ImageProxy.displayAvatar(normalImage, model.photo);
		}

		// Listeners go on both avatar views whichever is visible, since a view set to GONE
		// receives no clicks.
		normalImage
				.setOnClickListener(new RecommendChildClickListener(this,
						position, model));
		
		vipLayout.setOnClickListener(new RecommendVipClickListener(this,
				model));

		return view;
	}
}
