/*
 * Shows WorksRankFragment's rankModels list as ranking rows. createItemView inflates rank_item
 * once per new row and stores a RankItemHolder2 in the view's tag; recycled rows reuse that
 * holder. bindItem then fills the holder from the model at the given position. Each bind attaches
 * fresh avatar listeners that carry the row position and open that user's space. The row count
 * always follows the fragment's list, so the fragment must call notifyDataSetChanged after
 * changing it.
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
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class RankListAdapter extends ClickEffectAdapter {
    /**
     * Owning fragment; its rankModels list is the source for the count, the binding and the click
     * handling.
     */
    final WorksRankFragment fragment;

    RankListAdapter(WorksRankFragment worksRankFragment) {
        this.fragment = worksRankFragment;
    }

    /**
     * Resets the row and fills it from rankModels at the given position, which must lie inside
     * that list. When the list is empty nothing is bound.
     */
    private void bindItem(RankItemHolder2 holder, int position) {
        if (fragment.rankModels.size() != 0) {
            // Clears what this recycled row showed for its previous model before the new one is
            // bound.
            holder.itemLayout.setBackgroundResource(0);
            holder.rankView.setText("");
            holder.avatar.setImageResource(0);
            holder.nameView.setText("");
            holder.contentView.setText("");
            // Rows alternate between two backgrounds: position 0 gets the light drawable, position
            // 1 the other one, position 2 the light one again, and so on.
            if (position % 2 == 0) {
                holder.itemLayout.setBackgroundResource(R.drawable.rank_light_item_bg);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.rank_duck_item_bg);
            }
            HDRankModel item = fragment.rankModels.get(position);
            // A user with viplevel above zero gets the photo inside the VIP layout plus a crown
            // set by the fragment. Other users get the plain avatar. Exactly one of the two views
            // is visible.
            if (item.viplevel > 0) {
                holder.vipIconLayout.setVisibility(View.VISIBLE);
                holder.avatar.setVisibility(View.GONE);
                ImageProxy.displayAvatar(holder.vipAvatar, item.photo);
                fragment.setVipLevel(item.viplevel, item.sex, holder.crownView);
            } else {
                holder.vipIconLayout.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.VISIBLE);
                ImageProxy.displayAvatar(holder.avatar, item.photo);
            }
            holder.rankView.setText(String.valueOf(item.rank));
            holder.nameView.setText(item.name);
            holder.contentView.setText(item.pubCount+ ResourceUtils.getString(R.string.app_str1061));
            // The level badge is built in code on each bind, so the container is emptied first.
            // Without this, every rebind of a recycled row would add another icon and title.
            holder.levelContainer.removeAllViews();
            // The icon is a px_34 square with a px_4 left margin, and the image is stretched to
            // fill it.
            LinearLayout.LayoutParams levelCoverParams = new LinearLayout.LayoutParams((int) fragment.getResources().getDimension(R.dimen.px_34),
                    (int) fragment.getResources().getDimension(R.dimen.px_34));
            levelCoverParams.leftMargin =  (int) fragment.getResources().getDimension(R.dimen.px_4);
            ImageView levelCoverImage = new ImageView(fragment.getActivity());
            levelCoverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageProxy.displayImage(levelCoverImage, item.militaryRankModel.coverpath);
            holder.levelContainer.addView(levelCoverImage, levelCoverParams);

            // The level title follows the icon as white, centered 12sp text padded px_20 on the
            // left.
            TextView levelText = new TextView(fragment.getActivity());
            levelText.setTextColor(fragment.getResources().getColor(R.color.white));
            levelText.setTextSize(12f);
            levelText.setGravity(Gravity.CENTER);
            levelText.setPadding((int) fragment.getResources().getDimension(R.dimen.px_20), 0, 0, 0);
            levelText.setText(item.militaryRankModel.title);
            LinearLayout.LayoutParams levelTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.levelContainer.addView(levelText, levelTextParams);
        }
    }

    @Override
    public View createItemView(int position, View convertView, ViewGroup parent) {
        RankItemHolder2 holder;
        if (convertView == null) {
            holder = new RankItemHolder2(this);
            convertView = LayoutInflaterUtils.inflate(fragment.getActivity(), R.layout.rank_item);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.itemlayout);
            holder.rankView = (TextView) convertView.findViewById(R.id.rank);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.vipAvatar = (ImageView) convertView.findViewById(R.id.vip_avatar);
            holder.crownView = (ImageView) convertView.findViewById(R.id.crown);
            holder.vipIconLayout = (RelativeLayout) convertView.findViewById(R.id.vip_usericon_layout);
            holder.levelContainer = (LinearLayout) convertView.findViewById(R.id.rank_item_level);
            convertView.setTag(holder);
        } else {
            holder = (RankItemHolder2) convertView.getTag();
        }
        bindItem(holder, position);
        // Listeners are replaced on every bind, so a recycled row opens the user at its current
        // position and not the one it was built for.
        holder.avatar.setOnClickListener(new RankAvatarClickListener(this, position));
        holder.vipIconLayout.setOnClickListener(new RankVipClickListener(this, position));
        return convertView;
    }

    @Override
    public int getCount() {
        return fragment.rankModels.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
