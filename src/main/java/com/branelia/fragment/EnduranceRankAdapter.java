/*
 * Fills the endurance rank list: each row shows the rank number, a plain avatar or a VIP avatar
 * with crown, the name, the learn count and a military rank icon and title, all read from the
 * fragment's rank models. Rows reuse recycled views through a holder kept in the view tag, and
 * each bind attaches fresh click listeners carrying the row's position, so avatar and VIP taps
 * open the matching user's space.
 */
package com.branelia.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDRankModel;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

/**
 * Rows read rankFragment.rankModels directly on every call, so any change to that list needs
 * notifyDataSetChanged before the next layout.
 */
class EnduranceRankAdapter extends ClickEffectAdapter {
	final EnduranceRankFragment rankFragment;

	EnduranceRankAdapter(EnduranceRankFragment rankFragment) {
		super();
		this.rankFragment = rankFragment;
	}

	@Override
	public int getCount() {
		// The row count follows the fragment's list size; no copy is kept here.
		return rankFragment.rankModels.size();
	}

	@Override
	public Object getItem(int position) {
		// No row model is exposed through this method.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View createItemView(int position, View convertView, ViewGroup parent) {
		RankItemHolder holder = null;
		// A new view is inflated and its child views looked up once; recycled views carry the
		// holder in their tag.
		if (convertView == null) {
			holder = new RankItemHolder(this);
			convertView = LayoutInflaterUtils.inflate(rankFragment.getActivity(), R.layout.rank_item);

			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemlayout);
			holder.rankText = (TextView) convertView.findViewById(R.id.rank);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.contentText = (TextView) convertView.findViewById(R.id.content);
			holder.vipAvatar = (ImageView) convertView.findViewById(R.id.vip_avatar);
			holder.crownView = (ImageView) convertView.findViewById(R.id.crown);
			holder.vipLayout = (RelativeLayout) convertView.findViewById(R.id.vip_usericon_layout);
			holder.levelContainer = (LinearLayout) convertView.findViewById(R.id.rank_item_level);

			convertView.setTag(holder);
		} else {
			holder = (RankItemHolder) convertView.getTag();
		}

		bindRow(holder, position);
		// Listeners are replaced on each bind because a recycled view may now show a different
		// position.
		holder.avatarView.setOnClickListener(new AvatarClickListener(this, position));
		holder.vipLayout.setOnClickListener(new VipIconClickListener(this, position));

		return convertView;
	}

	private void bindRow(RankItemHolder holder, int position) {
		// With an empty list no field is set, so the row keeps whatever it last showed.
		if (rankFragment.rankModels.size() == 0)
			return;
		// Clears values left from the row this view showed before.
		holder.itemLayout.setBackgroundResource(0);
		holder.rankText.setText("");
		holder.avatarView.setImageResource(0);
		holder.nameText.setText("");
		holder.contentText.setText("");
		// Backgrounds alternate: position 0 gets the light drawable, position 1 the other one,
		// position 2 the light one again.
		if (position % 2 == 0) {
			holder.itemLayout.setBackgroundResource(R.drawable.rank_light_item_bg);
		} else {
			holder.itemLayout.setBackgroundResource(R.drawable.rank_duck_item_bg);
		}

		HDRankModel rankModel = rankFragment.rankModels.get(position);
		holder.rankText.setText(String.valueOf(rankModel.rank));

		// A VIP level above 0 swaps the plain avatar for the VIP layout and sets the crown through
		// the fragment; level 0 or below shows the plain avatar.
		if (rankModel.viplevel > 0) {
			holder.vipLayout.setVisibility(View.VISIBLE);
			holder.avatarView.setVisibility(View.GONE);
			ImageProxy.displayAvatar(holder.vipAvatar, rankModel.photo);
			rankFragment.setVipLevel(rankModel.viplevel, rankModel.sex, holder.crownView);
		} else {
			holder.vipLayout.setVisibility(View.GONE);
			holder.avatarView.setVisibility(View.VISIBLE);
			ImageProxy.displayAvatar(holder.avatarView, rankModel.photo);
		}

		holder.nameText.setText(rankModel.name);
		holder.contentText.setText(rankModel.learnCount + ResourceUtils.getString(R.string.app_str1012));

		// Drops the icon and title added on an earlier bind, otherwise a recycled row would stack
		// them.
		holder.levelContainer.removeAllViews();

		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((int) rankFragment.getResources().getDimension(R.dimen.px_34),
				(int) rankFragment.getResources().getDimension(R.dimen.px_34));
		imageParams.leftMargin = (int) rankFragment.getResources().getDimension(R.dimen.px_4);
		ImageView rankIcon = new ImageView(rankFragment.getActivity());
		rankIcon.setScaleType(ScaleType.FIT_XY);
		// militaryRankModel must be non-null here, as both its cover path and its title are read.
		ImageProxy.displayImage(rankIcon, rankModel.militaryRankModel.coverpath);
		holder.levelContainer.addView(rankIcon, imageParams);

		TextView rankTitle = new TextView(rankFragment.getActivity());
		rankTitle.setTextColor(rankFragment.getResources().getColor(R.color.white));
		// The one-argument setTextSize takes scaled pixels.
		rankTitle.setTextSize(12);
		rankTitle.setGravity(Gravity.CENTER);
		rankTitle.setPadding((int) rankFragment.getResources().getDimension(R.dimen.px_20), 0, 0, 0);
		rankTitle.setText(rankModel.militaryRankModel.title);
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		holder.levelContainer.addView(rankTitle, titleParams);

	}

}
