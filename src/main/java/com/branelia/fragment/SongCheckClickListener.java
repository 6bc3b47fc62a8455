/*
 * Stores one song row's checkbox state in the current group's selection map at that row's
 * position. It then asks the fragment to refresh its selection state and its selected-song list.
 */
package com.branelia.fragment;

import android.view.View;

class SongCheckClickListener implements View.OnClickListener {
    final SongListAdapter adapter;
    final SongViewHolder holder;
    final int position;

    SongCheckClickListener(SongListAdapter adapter, SongViewHolder holder, int i) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = i;
    }

    public void onClick(View v) {
        // The adapter attaches this listener to the checkbox itself, and a CompoundButton toggles
        // before its click listener runs, so isChecked already holds the new state.
        if(!this.holder.checkBox.isChecked()) {
            this.adapter.fragment.selectionMaps.get(adapter.fragment.currentGroupIndex).put(position, false);
            this.holder.checkBox.setChecked(false);

        } else {
            this.adapter.fragment.selectionMaps.get(adapter.fragment.currentGroupIndex).put(position,true);
            this.holder.checkBox.setChecked(true);
        }
        // The selection state is refreshed before the selected songs are rebuilt, so both read the
        // map just written.
        this.adapter.fragment.updateSelectionState();
        this.adapter.fragment.updateSelectedSongs();
    }
}
