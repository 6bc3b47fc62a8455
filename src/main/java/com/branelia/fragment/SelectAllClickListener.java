/*
 * Toggles select-all for the song list of the currently selected scene group. A checked box clears
 * that group's selection and unchecks itself; an unchecked box marks every song in the group and
 * checks itself. The fragment's selection state is then refreshed and the list redrawn.
 */
package com.branelia.fragment;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final ListenSearchFragment fragment;

    SelectAllClickListener(ListenSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // An empty song list makes the tap a no-op.
        if (fragment.songListAdapter.getSongs().size() != 0) {
            if (fragment.selectAllCheckBox.isChecked()) {
                fragment.songListAdapter.clearSelection();
                fragment.selectAllCheckBox.setChecked(false);
            } else {
                // Only the map at currentGroupIndex changes, so selections in other groups
                // survive.
                for (int i = 0; i < fragment.selectionMaps.get(fragment.currentGroupIndex).size(); i++) {
                    fragment.selectionMaps.get(fragment.currentGroupIndex).put(i, true);
                }
                fragment.selectAllCheckBox.setChecked(true);
            }
            // The selection state is refreshed before the redraw, so the list is drawn from the
            // updated state.
            fragment.updateSelectionState();
            fragment.songListAdapter.notifyDataSetChanged();
        }
    }
}
