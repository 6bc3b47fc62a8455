/*
 * Opens ChildrenSpaceActivity for the user at the stored row position when the plain avatar is
 * tapped. The position is looked up in the fragment's rankModels at click time.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.ChildrenSpaceActivity;

class RankAvatarClickListener implements View.OnClickListener {
    final int position;
    final RankListAdapter adapter;

    RankAvatarClickListener(RankListAdapter rankListAdapter, int i) {
        adapter = rankListAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        ChildrenSpaceActivity.start(adapter.fragment.getActivity(), true, adapter.fragment.rankModels.get(position).userid);
    }
}
