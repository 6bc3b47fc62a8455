/*
 * Caches one song row's root layout, checkbox and two text views; SongListAdapter2.createItemView
 * fills it in and stores it as the row's tag.
 */
package com.branelia.fragment;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    LinearLayout root;
    CheckBox selectBox;

    TextView titleView;
    TextView durationView;

    final SongListAdapter2 adapter;

    ViewHolder(SongListAdapter2 adapter) {
        this.adapter = adapter;
    }
}
