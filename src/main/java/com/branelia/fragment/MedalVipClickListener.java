/*
 * Same as the avatar listener, but attached to the VIP avatar layout: opens the child space screen
 * for the userid at the bound position in rankList.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class MedalVipClickListener implements View.OnClickListener {
    final MedalRankAdapter adapter;
    final int position;
    MedalVipClickListener(MedalRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.start(adapter.fragment.getActivity(), true, adapter.fragment.rankList.get(position).userid);
    }
}
