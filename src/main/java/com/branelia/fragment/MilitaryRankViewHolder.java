/*
 * Caches the child views of one military-rank row. MilitaryRankAdapter fills it once on inflation
 * and then fetches it from the view's tag for reuse.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MilitaryRankViewHolder {
    final MilitaryRankAdapter adapter;

    public MilitaryRankViewHolder(MilitaryRankAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout itemLayout;
    TextView rank;
    ImageView avatar;
    TextView name;
    TextView content;
    ImageView vipAvatar;
    ImageView crown;
    RelativeLayout vipLayout;
    LinearLayout levelContainer;
}
