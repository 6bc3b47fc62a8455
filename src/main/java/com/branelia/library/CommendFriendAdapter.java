/*
 * List adapter that shows the children held by LearnWeekRankActivity as rows with a name, an
 * avatar and a follow button. Rows reuse their views through a CommendFriendViewHolder kept in the
 * view tag. Each button gets a FocusClickListener that calls follow or unfollow here; these show
 * the loading indicator and send a FocusApi request whose callback flips isFocus and refreshes the
 * activity's gridAdapter.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.FocusApi;
import com.branelia.network.model.LearnWeekChildren;
import com.cyrerex.lib.utils.ImageProxy;

class CommendFriendAdapter extends BaseAdapter {

    final LearnWeekRankActivity activity;

    private Context context;

    public CommendFriendAdapter(LearnWeekRankActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommendFriendViewHolder viewHolder;

        // A row is inflated only when no recycled view is given; otherwise the holder stored in
        // its tag is reused.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_learnweek_commendfriend, null);

            viewHolder = new CommendFriendViewHolder(this);
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (CommendFriendViewHolder) convertView.getTag();
        }

        // children is read directly here; the null check in getCount returns 0, so no rows are
        // requested while the list is null.
        LearnWeekChildren child = activity.children.get(position);
        bindItem(viewHolder, child);

        return convertView;
    }

    private void bindItem(CommendFriendViewHolder viewHolder, LearnWeekChildren child) {
        // A null entry leaves the row's views unbound.
        if (child == null)
            return;

        viewHolder.nameText.setText(child.name);

        // A positive viplevel shows the VIP avatar and crown and hides the plain avatar; zero or
        // less does the reverse.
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

        if(child.isFocus) {
            viewHolder.followButton.setImageResource(R.drawable.learnweek_ygz);
        } else{
            viewHolder.followButton.setImageResource(R.drawable.learnweek_gz);
        }

        // A new listener is set on every bind, so a recycled button acts on the child it currently
        // shows.
        viewHolder.followButton.setOnClickListener(new FocusClickListener(this,child));
    }

    /**
     * The loading indicator is shown before the request, and FollowCallback2 hides it on both
     * success and failure.
     */
    final void follow(LearnWeekChildren child) {
        activity.showLoading(true);
        FocusApi.addFocus(child.childrenid, new FollowCallback2(this, child));
    }

    final void unfollow(LearnWeekChildren child) {
        activity.showLoading(true);
        FocusApi.removeFocus(child.childrenid, new UnfollowCallback2(this, child));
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
