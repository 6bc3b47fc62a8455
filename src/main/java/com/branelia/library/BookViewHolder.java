/*
 * Holds the views of one book tile so StoryBookAdapter can rebind a reused tile without searching
 * its children again; Injector.inject fills the @ResId fields from the tile view, and
 * SceneItemClickListener keeps the tapped holder on SortListAdapter so a purchase can hide that
 * tile's badges.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class BookViewHolder {
    final StoryBookAdapter adapter;
    @ResId(R.id.bookadaptercover)
    ImageView cover;
    @ResId(R.id.bookadaoterlockimg)
    ImageView lockImage;
    @ResId(R.id.bookadapterlvl)
    ImageView levelImage;
    @ResId(R.id.bookadapterguabi)
    TextView guaPriceText;
    @ResId(R.id.bookadapterguabibg)
    ImageView guaBg;
    @ResId(R.id.bookadapterpass)
    ImageView passImage;

    @ResId(R.id.right_view)
    View rightView;

    public BookViewHolder(StoryBookAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Must run once on each newly inflated view before any field is read, or every view field
     * stays null.
     */
    void injectViews(View v) {
        Injector.inject(this, v);
    }
}
