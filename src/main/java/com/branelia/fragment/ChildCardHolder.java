/*
 * Holds the avatar and name views of one child cell for ChildrenGridAdapter, filled by Injector
 * from the @ResId annotations.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 参与孩子的头像
 */
class ChildCardHolder {
    final ChildrenGridAdapter adapter;
    @ResId(R.id.children_cover)
    ImageView cover;
    @ResId(R.id.children_name)
    TextView nameView;

    ChildCardHolder(ChildrenGridAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Must run on the inflated cell before cover or nameView is used, because both stay null until
     * then.
     */
    final void injectViews(View view) {
        Injector.inject(this, view);
    }
}
