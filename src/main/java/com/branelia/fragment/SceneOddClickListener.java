package com.branelia.fragment;

import android.view.View;

/**
 * Handles a tap on the second (odd-index) scene of a two-slot row: it makes group 2·row+1 the only
 * selected group. It then sets the fragment's current group index, redraws the scene list and
 * loads that group's songs.
 */
class SceneOddClickListener implements View.OnClickListener {
    final SceneAdapter adapter;
    final int position;

    SceneOddClickListener(SceneAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View v) {
        // A tap on the scene that is already selected is ignored.
        if (!((Boolean) this.adapter.checkedMap.get((this.position * 2) + 1)).booleanValue()) {
            for (int i = 0; i < this.adapter.checkedMap.size(); i++) {
                this.adapter.checkedMap.put(Integer.valueOf(i), false);
            }
            this.adapter.checkedMap.put((this.position * 2) + 1, true);
            // Row 0 selects group 1 and row 2 selects group 5; the adapter only attaches this
            // listener when that group exists.
            this.adapter.fragment.currentGroupIndex = position * 2 + 1;
            this.adapter.notifyDataSetChanged();
            ListenSearchFragment.setSongs(this.adapter.fragment,this.adapter.fragment.songGroupResponse.songGroups.get(position*2 + 1).songs);
        }
    }
}
