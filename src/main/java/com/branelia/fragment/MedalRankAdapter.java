/*
 * Fills medal ranking rows from the fragment's rankList, which also sets the row count.
 * createItemView inflates a row and caches its child views in a MedalRankViewHolder stored as the
 * view's tag, or reuses the holder of a recycled view. It then calls bindView and attaches new
 * avatar click listeners that carry the current position. bindView clears the row, picks an
 * alternating background, shows either the VIP avatar with crown or the plain avatar, writes the
 * medal counts, and rebuilds the level icon and title.
 */
package com.branelia.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.ClickEffectAdapter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDRankModel;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class MedalRankAdapter extends ClickEffectAdapter {
    /**
     * Holders are reused across positions, so every field is reset before new data is written;
     * otherwise a missing value would leave the previous row's content visible. Nothing is bound
     * while rankList is empty.
     */
    private void bindView(MedalRankViewHolder holder, int position) {
        if(fragment.rankList.size() != 0) {
            holder.itemLayout.setBackgroundResource(0);

            holder.rank.setText("");
            holder.avatar.setImageResource(0);
            holder.name.setText("");
            holder.gold.setText("");
            holder.silver.setText("");
            holder.copper.setText("");

            // Even positions get the light background and odd ones the other: position 0 is light,
            // 1 is rank_duck_item_bg, and 2 is light again.
            if(position % 2 == 0) {
                holder.itemLayout.setBackgroundResource(R.drawable.rank_light_item_bg);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.rank_duck_item_bg);
            }

            HDRankModel model = fragment.rankList.get(position);
            holder.rank.setText(String.valueOf(model.rank));

            // Any viplevel above 0 swaps the plain avatar for the VIP layout, and setVipLevel
            // draws the crown from viplevel and sex. Both branches set visibility explicitly
            // because a recycled row may carry the other state.
            if(model.viplevel > 0) {
                holder.vipLayout.setVisibility(View.VISIBLE);
                holder.avatar.setVisibility(View.GONE);
                ImageProxy.displayAvatar(holder.vipAvatar, model.photo);
                fragment.setVipLevel(model.viplevel, model.sex, holder.crown);
            } else {
                holder.vipLayout.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(holder.avatar, model.photo);
            }
            
            holder.name.setText(model.name);
            holder.gold.setText(String.valueOf(model.goldMedal));
            holder.silver.setText(String.valueOf(model.silverMedal));
            holder.copper.setText(String.valueOf(model.bronzeMedal));

            // The container is emptied first because the icon and title are created anew on every
            // bind; without this, each rebind would append another pair.
            holder.levelContainer.removeAllViews();
            // 等级icon
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    (int) fragment.getResources().getDimension(R.dimen.px_34), (int) fragment.getResources().getDimension(R.dimen.px_34));
            lp1.leftMargin = (int) fragment.getResources().getDimension(R.dimen.px_4);

            ImageView levelIcon = new ImageView(fragment.getActivity());
            levelIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageProxy.displayImage(levelIcon, model.militaryRankModel.coverpath);
            holder.levelContainer.addView(levelIcon, lp1);

            // 等级标题
            TextView title = new TextView(fragment.getActivity());
            title.setTextColor(fragment.getResources().getColor(R.color.white));
            title.setTextSize(12);
            title.setGravity(Gravity.CENTER);
            title.setPadding((int) fragment.getResources().getDimension(R.dimen.px_20), 0, 0, 0);
            title.setText(model.militaryRankModel.title);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.levelContainer.addView(title, lp2);
        }
    }

    /**
     * Owning fragment; its rankList is the data source for the count, for binding and for the
     * click listeners.
     */
    final MedalRankFragment fragment;
    MedalRankAdapter(MedalRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unused")
    public View createItemView(int position, View convertView, ViewGroup parent) {
        MedalRankViewHolder holder = null;
        if (convertView == null) {
            holder = new MedalRankViewHolder(this);
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.rank__medal_item);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemlayout);
            holder.rank = (TextView) convertView.findViewById(R.id.rank);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.gold = (TextView) convertView.findViewById(R.id.gold);
            holder.silver = (TextView) convertView.findViewById(R.id.silver);
            holder.copper = (TextView) convertView.findViewById(R.id.copper);
            holder.vipAvatar = (ImageView) convertView.findViewById(R.id.vip_avatar);
            holder.crown = (ImageView) convertView.findViewById(R.id.crown);
            holder.vipLayout = (RelativeLayout) convertView.findViewById(R.id.vip_usericon_layout);
            holder.levelContainer = (LinearLayout) convertView.findViewById(R.id.rank_item_level);
            convertView.setTag(holder);
        } else {
            holder = (MedalRankViewHolder) convertView.getTag();
        }
        bindView(holder, position);

        // Listeners are replaced on each bind, so a recycled row opens the user at its current
        // position rather than the one it was first created for.
        holder.avatar.setOnClickListener(new MedalAvatarClickListener(this, position));
        holder.vipLayout.setOnClickListener(new MedalVipClickListener(this, position));
        return convertView;
    }

    @Override
    public int getCount() {
        // The row count follows rankList directly, so changes to that list show only after
        // notifyDataSetChanged.
        return fragment.rankList.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return null;
    }

    @Override
    public long getItemId(int paramInt) {
        return 0;
    }
}
