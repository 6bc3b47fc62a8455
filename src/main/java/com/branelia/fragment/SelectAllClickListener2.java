/*
 * Select-all handler that rewrites every stored row state in the song adapter and redraws the
 * list.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * 全选按钮的点击事件
 */
class SelectAllClickListener2 implements View.OnClickListener {
    final ListenSearchResultFragment fragment;

    SelectAllClickListener2(ListenSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // isChecked is read after the click has already toggled the box. If the box is now
        // unchecked, every state is reset through initCheckedStates; if it is checked, each stored
        // position is set to true.
        if (!fragment.selectAllCheckBox.isChecked()) {
            fragment.songAdapter.initCheckedStates(true);
            fragment.selectAllCheckBox.setChecked(false);
        } else {
            // The loop puts keys 0 to size-1, so with three stored states it sets positions 0, 1
            // and 2.
            for (int i = 0; i < fragment.songAdapter.getCheckedStates().size(); i++) {
                fragment.songAdapter.getCheckedStates().put(i, true);
            }
            fragment.selectAllCheckBox.setChecked(true);
        }
        // Redraws the rows so that each bound CheckBox picks up the new states.
        fragment.songAdapter.notifyDataSetChanged();
    }
}
