/*
 * Keeps a sort row's title text and horizontal book list for SortListAdapter; Injector.inject
 * fills both @ResId fields, and the holder is stored as the row's tag for reuse.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.widget.LibraryHorizontalListView;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class SortViewHolder {
    final SortListAdapter adapter;
    @ResId(R.id.story_name)
    TextView storyName;
    @ResId(R.id.story_hlv)
    LibraryHorizontalListView storyList;

    SortViewHolder(SortListAdapter adapter) {
        this.adapter = adapter;
    }

    final void injectViews(View v) {
        Injector.inject(this, v);
    }
}
