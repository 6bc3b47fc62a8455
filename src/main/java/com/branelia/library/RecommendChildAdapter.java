/*
 * Backs the recommended-children grid of RecommendChilerenActivity by reading the activity's
 * childList directly. What it shows is therefore whatever ChildInviteListCallback last put there,
 * at most eight children. Each cell shows the child's name and either a plain avatar or a VIP
 * avatar with a crown, and it gets click listeners for both avatar views.
 */
package com.branelia.library;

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
    final RecommendChilerenActivity activity;
    Context context;

    public RecommendChildAdapter(RecommendChilerenActivity recommendchilerenactivity, Context context) {
        this.activity = recommendchilerenactivity;
        this.context = context;
    }

    /**
     * A null childList counts as empty instead of failing.
     */
    public int getCount() {
        int i;
        if (activity.childList == null)
            i = 0;
        else
            i = activity.childList.size();
        return i;
    }

    public Object getItem(int i) {
        return activity.childList.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int index, View view, ViewGroup viewgroup) {
        // Each call inflates a new row and binds it fully from the model at this index.
        View view1 = LayoutInflater.from(context).inflate(R.layout.item_recommend_child, null);
        HDChildrenModel hdchildrenmodel = activity.childList.get(index);
        ImageView imageview = (ImageView) view1.findViewById(R.id.avatar);
        TextView textview = (TextView) view1.findViewById(R.id.recommend_child_name);
        ImageView imageview1 = (ImageView) view1.findViewById(R.id.vip_avatar);
        ImageView imageview2 = (ImageView) view1.findViewById(R.id.crown);
        RelativeLayout relativelayout = (RelativeLayout) view1.findViewById(R.id.vip_usericon_layout);
        textview
                .setText(activity.childList.get(index).getChildrenName());

        // Only one avatar view is visible at a time. A level above zero shows the VIP layout and
        // passes the level, sex and crown view to setVipLevel; otherwise the plain avatar shows.
        if (hdchildrenmodel.viplevel > 0) {
            relativelayout.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.GONE);
            ImageProxy.displayAvatar(imageview1, hdchildrenmodel.photo);
            activity.setVipLevel(hdchildrenmodel.viplevel, hdchildrenmodel.sex, imageview2);
        } else {
            relativelayout.setVisibility(View.GONE);
            imageview.setVisibility(View.VISIBLE);
            ImageProxy.displayAvatar(imageview, hdchildrenmodel.photo);
        }
        // Both listeners are attached whichever avatar is visible, and each carries the child's
        // model.
        imageview.setOnClickListener(new ChildAvatarClickListener(this, index, hdchildrenmodel));
        relativelayout.setOnClickListener(new ChildSpaceClickListener2(this, hdchildrenmodel));
        return view1;
    }
}
