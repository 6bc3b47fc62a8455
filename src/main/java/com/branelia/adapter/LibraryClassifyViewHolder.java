/*
 * Holds a classify row's level image, content cover, digit-count container and pass marker, plus
 * the owning adapter. The constructor fills the @ResId fields with Injector.inject, so they are
 * ready as soon as the holder exists.
 */
package com.branelia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class LibraryClassifyViewHolder extends RecyclerView.ViewHolder {
    @ResId(R.id.lib_level_img)
    ImageView levelImage;
    @ResId(R.id.lib_level_content_img)
    ImageView contentImage;
    @ResId(R.id.lib_count_layout)
    LinearLayout countLayout;
    @ResId(R.id.lib_pass_status)
    ImageView passStatusImage;

    final LibraryClassifyAdapter adapter;

    public LibraryClassifyViewHolder(LibraryClassifyAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        Injector.inject(this, itemView);
    }
}
