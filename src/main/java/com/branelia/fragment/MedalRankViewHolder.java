/*
 * Holds the child views of one medal-rank row. MedalRankAdapter looks them up once when the row is
 * inflated and reuses them through the view's tag on later binds.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MedalRankViewHolder {
    final MedalRankAdapter adapter;
    public MedalRankViewHolder(MedalRankAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout itemLayout;
    TextView rank;
    ImageView avatar;
    TextView name;
    TextView gold;
    TextView silver;
    TextView copper;
    ImageView vipAvatar;
    ImageView crown;
    RelativeLayout vipLayout;
    LinearLayout levelContainer;
}
