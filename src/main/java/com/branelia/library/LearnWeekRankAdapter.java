/*
 * List adapter for the weekly ranking in LearnWeekRankActivity. It reads children,
 * selectedPosition, day, monday and sunday from the activity. When selectedPosition is zero or
 * less, row n shows rank n+1, with medal backgrounds for the top three. Otherwise row 0 shows the
 * own rank from selectedPosition with a date, and each later row shows its position as the rank.
 * Views are reused through a LearnWeekRankViewHolder kept in the row tag.
 */
package com.branelia.library;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.LearnWeekChildren;
import com.branelia.utility.DateUtils;
import com.cyrerex.lib.utils.ImageProxy;

class LearnWeekRankAdapter extends BaseAdapter {

    final LearnWeekRankActivity activity;

    private Context context;

    public LearnWeekRankAdapter(LearnWeekRankActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LearnWeekRankViewHolder viewHolder;

        // A row is inflated only when no recycled view is given; otherwise the holder from its tag
        // is reused.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_learnweekrank, null);

            viewHolder = new LearnWeekRankViewHolder(this);
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (LearnWeekRankViewHolder) convertView.getTag();
        }

        // The null check in getCount keeps this from running while children is null.
        LearnWeekChildren child = activity.children.get(position);
        bindItem(viewHolder, child, position);

        return convertView;
    }

    private void bindItem(LearnWeekRankViewHolder viewHolder, LearnWeekChildren child, int position) {
        if (child == null)
            return;

        viewHolder.nameText.setText(child.name);
        // The mark and the background are reset first, so a recycled row does not carry over the
        // previous row's medal.
        viewHolder.meMark.setVisibility(View.GONE);
        viewHolder.rankNumber.setBackgroundResource(0);

        // With a known own rank, the first row shows it together with the date and the other rows shift by one
        if (activity.selectedPosition <= 0) {
            // No own rank: rows 0 to 2 get medal backgrounds with empty text, and later rows show
            // position + 1, so position 5 shows 6.
            viewHolder.rankNumber.setText("");
            viewHolder.dateText.setVisibility(View.GONE);
            if (position == 0) {
                viewHolder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no1);
            } else if (position == 1) {
                viewHolder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no2);
            } else if (position == 2) {
                viewHolder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no3);
            }else {
                viewHolder.rankNumber.setText(String.valueOf(position + 1));
            }
        }else if(position ==0) {
            // Row 0 here is the own entry. Its date is a single formatted day when day is set,
            // hidden when day equals "0000", or a monday-sunday range when day is empty.
            viewHolder.rankNumber.setText("");
            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.meMark.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(activity.day)) {
                if("0000".equals(activity.day)) {
                    viewHolder.dateText.setVisibility(View.GONE);
                } else{
                    viewHolder.dateText.setText(DateUtils.formatDate(activity.day));
                }

            }else {
                viewHolder.dateText.setText(DateUtils.formatDate(activity.monday) + "-" + DateUtils.formatDate(activity.sunday));
            }
            // In this branch selectedPosition is positive, so ranks 1 to 3 get a medal with empty
            // text, and a rank such as 12 is shown as the text "12".
            if (activity.selectedPosition <= 3) {
                switch (activity.selectedPosition) {
                    case 1:
                        viewHolder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no1);
                        break;
                    case 2:
                        viewHolder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no2);
                        break;
                    case 3:
                        viewHolder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no3);
                        break;
                    default:
                        break;
                }
            } else{
                viewHolder.rankNumber.setText(String.valueOf(activity.selectedPosition));
            }
        } else {
            // Later rows already sit one below the own entry, so position itself is the rank:
            // positions 1 to 3 get medals and position 7 shows 7.
            viewHolder.rankNumber.setText("");
            viewHolder.dateText.setVisibility(View.GONE);
            if (position == 1) {
                viewHolder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no1);
            } else if (position == 2) {
                viewHolder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no2);
            } else if (position == 3) {
                viewHolder.rankNumber.setBackgroundResource(R.drawable.learnweek_rank_no3);
            } else {
                viewHolder.rankNumber.setText(String.valueOf(position));
            }
        }

        // This check runs after the rank branches and sets meMark for every row, overriding what
        // they set, according to the default child id in AppState.
        if (child.childrenid == AppState.getInstance().getDefaultChildId()) {
            viewHolder.meMark.setVisibility(View.VISIBLE);
        } else {
            viewHolder.meMark.setVisibility(View.GONE);
        }

        // A positive viplevel shows the VIP avatar and crown and hides the plain avatar; otherwise
        // the plain avatar is shown.
        if (child.viplevel > 0) {
            viewHolder.vipLayout.setVisibility(View.VISIBLE);
            viewHolder.avatar.setVisibility(View.GONE);
            ImageProxy.displayAvatar(viewHolder.vipAvatar, child.photo);
            activity.setVipLevel(child.viplevel, child.sex, viewHolder.crown);
        } else {
            viewHolder.vipLayout.setVisibility(View.GONE);
            viewHolder.avatar.setVisibility(View.VISIBLE);
            ImageProxy.displayAvatar(viewHolder.avatar, child.photo);
        }

        // growcount is shown as plain decimal text.
        viewHolder.growCount.setText(String.valueOf(child.growcount));
    }

    @Override
    public int getCount() {
        // A null children list counts as zero rows.
        return activity.children == null ? 0 : activity.children.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return activity.children.get(position);
    }

}
