/*
 * Holds the views of one book grid cell. injectViews has Injector fill each @ResId field from the
 * given root, so every field stays null until it runs.
 */
package com.branelia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class BookViewHolder {
    private final BookAdapter adapter;

    public BookViewHolder(BookAdapter bookAdapter) {
        adapter = bookAdapter;
    }

    @ResId(R.id.bookadaptercover)

    ImageView coverImage;

    @ResId(R.id.bookadaoterlockimg)

    ImageView lockImage;

    @ResId(R.id.bookadapterpass)

    ImageView passImage;

    @ResId(R.id.bookadapterguabi)

    TextView priceText;

    @ResId(R.id.bookadapterlvl)

    ImageView levelImage;

    @ResId(R.id.bookadapterguabibg)
    ImageView priceBackground;

    /**
     * Call this once per newly inflated cell before any field is read; BookAdapter does so before
     * setting the tag.
     */
    void injectViews(View root) {
        Injector.inject(this, root);
    }
}
