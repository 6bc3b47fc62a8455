/*
 * Fills military ranking rows from the fragment's rankList, which also gives the row count.
 * createItemView inflates item_militaryrank and caches child views in a MilitaryRankViewHolder
 * kept as the view's tag, or reuses a recycled view's holder. It then binds and attaches fresh
 * avatar listeners for the current position. bindView resets the row, alternates backgrounds,
 * chooses the VIP or plain avatar, shows growcount as content, and rebuilds the level icon and
 * title.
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

class MilitaryRankAdapter extends ClickEffectAdapter {
    /**
     * Every field is cleared first because holders are reused, so stale text or images from
     * another position cannot remain. An empty rankList binds nothing.
     */
    private void bindView(MilitaryRankViewHolder holder, int position) {
        if(fragment.rankList.size() != 0) {
            holder.itemLayout.setBackgroundResource(0);

            holder.rank.setText("");
            holder.avatar.setImageResource(0);
            holder.name.setText("");
            holder.content.setText("");

            // Backgrounds alternate by parity: position 4 is light, and position 5 uses
            // rank_duck_item_bg.
            if(position % 2 == 0) {
                holder.itemLayout.setBackgroundResource(R.drawable.rank_light_item_bg);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.rank_duck_item_bg);
            }

            HDRankModel model = fragment.rankList.get(position);
            holder.rank.setText(String.valueOf(model.rank));

            // A viplevel above 0 shows the VIP layout with crown and hides the plain avatar; at 0
            // or below it is the reverse. Both views are set each time, since the recycled row may
            // be in either state.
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
            // The content column shows growcount, the same field the callback uses for the user's
            // own growth line.
            holder.content.setText(String.valueOf(model.growcount));

            // Cleared before rebuilding, so repeated binds of one recycled row keep exactly one
            // level icon and one title.
            holder.levelContainer.removeAllViews();
            // 等级icon
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                    (int) fragment.getResources().getDimension(R.dimen.px_34), (int) fragment.getResources().getDimension(R.dimen.px_34));
            // The icon is a px_34 square with a px_4 left margin; getDimension returns a float,
            // which the int cast truncates.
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

    final MilitaryRankFragment fragment;
    MilitaryRankAdapter(MilitaryRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unused")
    public View createItemView(int position, View convertView, ViewGroup parent) {
        MilitaryRankViewHolder holder = null;
        if (convertView == null) {
            holder = new MilitaryRankViewHolder(this);
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.item_militaryrank);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemlayout);
            holder.rank = (TextView) convertView.findViewById(R.id.rank);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.vipAvatar = (ImageView) convertView.findViewById(R.id.vip_avatar);
            holder.crown = (ImageView) convertView.findViewById(R.id.crown);
            holder.vipLayout = (RelativeLayout) convertView.findViewById(R.id.vip_usericon_layout);
            holder.levelContainer = (LinearLayout) convertView.findViewById(R.id.rank_item_level);
            convertView.setTag(holder);
        } else {
            holder = (MilitaryRankViewHolder) convertView.getTag();
        }
        bindView(holder, position);

        // New listeners on each bind keep the captured position matching the row currently shown.
        holder.avatar.setOnClickListener(new MilitaryAvatarClickListener(this, position));
        holder.vipLayout.setOnClickListener(new MilitaryVipClickListener(this, position));
        return convertView;
    }

    @Override
    public int getCount() {
        // Counts rankList directly; changes to it take effect on notifyDataSetChanged.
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
