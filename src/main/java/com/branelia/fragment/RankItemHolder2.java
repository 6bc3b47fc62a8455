/*
 * View holder for one ranking row. RankListAdapter fills these references once when the row is
 * inflated, keeps the holder as the view's tag and rebinds it for recycled rows.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RankItemHolder2 {
    LinearLayout itemLayout;
    TextView rankView;
    ImageView avatar;
    TextView nameView;
    TextView contentView;
    ImageView vipAvatar;
    ImageView crownView;
    RelativeLayout vipIconLayout;
    LinearLayout levelContainer;
    final RankListAdapter adapter;

    public RankItemHolder2(RankListAdapter rankListAdapter) {
        adapter = rankListAdapter;
    }
}
