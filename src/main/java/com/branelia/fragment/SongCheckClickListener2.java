/*
 * Row CheckBox handler: copies the box's new checked state into the adapter's map at this row's
 * position, then tells the fragment that the selection changed.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * CheckBox的点击事件
 */
class SongCheckClickListener2 implements View.OnClickListener {
    final SongListAdapter2 adapter;
    final ViewHolder holder;
    final int position;

    SongCheckClickListener2(SongListAdapter2 adapter, ViewHolder holder,
                            int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // By the time onClick runs, the CheckBox has already toggled itself, so its current state
        // is the one to store.
        if (holder.selectBox.isChecked() == false) {
            // CheckBox从选中状态改为未选中状态
            adapter.checkedStates.put(position, false);
            holder.selectBox.setChecked(false);
        } else {
            // CheckBox从未选中状态改为选中状态
            adapter.checkedStates.put(position, true);
            holder.selectBox.setChecked(true);
        }
        // Called after the map is updated, so the fragment sees the new state.
        adapter.fragment.onSelectionChanged();
    }
}
