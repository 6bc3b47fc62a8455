/*
 * Holds the avatar and name views of one ranking row so ChildrenAdapter can rebind a recycled row
 * without finding the views again.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class ChildViewHolder {
    final ChildrenAdapter adapter;
    @ResId(R.id.children_cover)
    ImageView cover;
    @ResId(R.id.children_name)
    TextView nameView;

    ChildViewHolder(ChildrenAdapter adapter) {
        this.adapter = adapter;
    }

    final void injectViews(View view) {
        Injector.inject(this, view);
    }
}
