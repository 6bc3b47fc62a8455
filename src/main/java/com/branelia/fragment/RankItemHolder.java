/*
 * Caches the child views of one rank row so the adapter looks them up once per inflated view
 * rather than on every bind.
 */
package com.branelia.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RankItemHolder {
	final EnduranceRankAdapter adapter;

	LinearLayout itemLayout;
	TextView rankText;
	ImageView avatarView;
	TextView nameText;
	TextView contentText;
	ImageView vipAvatar;
	ImageView crownView;
	RelativeLayout vipLayout;
	LinearLayout levelContainer;

	public RankItemHolder(EnduranceRankAdapter adapter) {
		this.adapter = adapter;
	}
}
