/*
 * Opens the child space screen when the VIP avatar layout of a military-rank row is tapped, using
 * the userid in rankList at the position captured at bind time.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class MilitaryVipClickListener implements View.OnClickListener {
final MilitaryRankAdapter adapter;
final int position;
    MilitaryVipClickListener(MilitaryRankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.start(adapter.fragment.getActivity(), true, adapter.fragment.rankList.get(position).userid);
    }
}
