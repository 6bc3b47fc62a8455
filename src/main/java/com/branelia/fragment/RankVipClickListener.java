/*
 * Works like the avatar listener but is bound to the VIP icon layout. Tapping it opens
 * ChildrenSpaceActivity for the user at the stored position in rankModels.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class RankVipClickListener implements View.OnClickListener {
    final int position;
    final RankListAdapter adapter;

    RankVipClickListener(RankListAdapter rankListAdapter, int i) {
        adapter = rankListAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.start(adapter.fragment.getActivity(), true, adapter.fragment.rankModels.get(position).userid);
    }
}
