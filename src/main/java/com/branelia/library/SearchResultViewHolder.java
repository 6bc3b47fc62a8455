/*
 * Holds one result cell's cover, lock, level, price and price background views.
 * SearchResultAdapter fills them when the cell is inflated and keeps the holder in the cell's tag.
 */
package com.branelia.library;

import android.widget.ImageView;
import android.widget.TextView;

public class SearchResultViewHolder {
    
    public SearchResultViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }
    
    final SearchResultAdapter adapter;

    ImageView coverView;
    ImageView lockView;
    ImageView levelView;
    TextView priceView;
    ImageView priceBgView;
}
