/*
 * Row tap handler: flips the selection stored for this position, mirrors it on the row's CheckBox,
 * then notifies the fragment.
 */
package com.branelia.fragment;

import android.view.View;

/**
 * listview每一条点击的事件
 */
class SongItemClickListener2 implements View.OnClickListener {
    final SongListAdapter2 adapter;
    final int position;
    final ViewHolder holder;

    SongItemClickListener2(SongListAdapter2 adapter, int position,
                           ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Unlike the CheckBox handler, this one reads the current state from the map. The Boolean
        // is unboxed, so the position must already have an entry.
        if (adapter.checkedStates.get(position)) {
            // 如果已经是选中的状态时点击改为未选中
            adapter.checkedStates.put(position, false);
            holder.selectBox.setChecked(false);
        } else {
            // 如果未被选中状态，则改为选中状态
            adapter.checkedStates.put(position, true);
            holder.selectBox.setChecked(true);
        }
        // Runs after both the map and the box are updated.
        adapter.fragment.onSelectionChanged();
    }
}
