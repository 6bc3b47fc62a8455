/*
 * Holds a hot-word row's number and name views. Injector.inject fills them from the row using the
 * ids in the ResId annotations, so injectViews must run before the holder is bound.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class HotWordViewHolder {
    @ResId(R.id.hot_num)
    TextView numView;

    @ResId(R.id.hot_name)
    TextView nameView;

    final HotWordAdapter adapter;

    HotWordViewHolder(HotWordAdapter adapter) {
        this.adapter = adapter;
    }

    final void injectViews(View view) {
        Injector.inject(this, view);
    }
}
