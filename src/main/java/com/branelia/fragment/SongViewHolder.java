package com.branelia.fragment;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the checkbox, row container, title and duration views of one song row for
 * SongListAdapter.
 */
class SongViewHolder {
    CheckBox checkBox;
    LinearLayout container;
    TextView duration;
    final SongListAdapter owner;
    TextView title;

    SongViewHolder(SongListAdapter songListAdapter) {
        this.owner = songListAdapter;
    }
}
