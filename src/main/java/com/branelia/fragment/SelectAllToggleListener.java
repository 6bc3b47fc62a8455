/*
 * Toggles selection of every song in the current scene group according to the select-all box. When
 * the box is checked, every entry in the group's map becomes true; when it is unchecked, the
 * adapter clears the group's map. The selection state is then refreshed and the list redrawn.
 */
package com.branelia.fragment;

import android.view.View;

class SelectAllToggleListener implements View.OnClickListener {
    final ListenSearchFragment fragment;

    SelectAllToggleListener(ListenSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        int i;
        // Checked means select all here, the reverse of SelectAllClickListener, and there is no
        // empty-list guard.
        if (this.fragment.selectAllCheckBox.isChecked()) {
            for (i = 0; i < this.fragment.selectionMaps.get(this.fragment.currentGroupIndex).size(); i++) {
                this.fragment.selectionMaps.get(this.fragment.currentGroupIndex).put(i, true);
            }
            this.fragment.selectAllCheckBox.setChecked(true);
        } else  {
            this.fragment.songListAdapter.clearSelection();
            this.fragment.selectAllCheckBox.setChecked(false);
        }
        // Both branches end with this refresh and redraw so the checkboxes and the selection state
        // agree.
        this.fragment.updateSelectionState();
        this.fragment.songListAdapter.notifyDataSetChanged();
    }
}
