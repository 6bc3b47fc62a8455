/*
 * Handles a tap on the first (even-index) scene of a two-slot row: it makes group 2·row the only
 * selected group. It records that index as the fragment's current group, redraws the list and
 * loads the group's songs.
 */
package com.branelia.fragment;

import android.view.View;

class SceneEvenClickListener implements View.OnClickListener {
    final SceneAdapter adapter;
    final int position;

    SceneEvenClickListener(SceneAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public void onClick(View v) {
        // Tapping the already selected scene does nothing, which avoids a redraw and a song
        // reload.
        if (!((Boolean) this.adapter.checkedMap.get(this.position * 2)).booleanValue()) {
            // Keys run from 0 to the group count minus 1, matching how the adapter seeded the map,
            // so this clears every group.
            for (int i = 0; i < this.adapter.checkedMap.size(); i++) {
                this.adapter.checkedMap.put(Integer.valueOf(i), false);
            }
            this.adapter.checkedMap.put(position * 2, true);
            // Row 3 selects group 6; currentGroupIndex also chooses which selection map the song
            // list and select-all listeners use.
            this.adapter.fragment.currentGroupIndex = position * 2;
            this.adapter.notifyDataSetChanged();
            ListenSearchFragment.setSongs(this.adapter.fragment,this.adapter.fragment.songGroupResponse.songGroups.get(position*2).songs);
        }
    }
}
