/*
 * Caches the six views of one collected-story grid cell. CollectStoryAdapter creates one holder
 * per newly inflated cell, fills it with bindViews and keeps it in the view's tag for reuse.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class CollectStoryViewHolder {

    @ResId(R.id.bookadapterguabibg_collect)
    ImageView moneyBg;

    @ResId(R.id.bookadapterguabi_collect)
    TextView moneyText;

    @ResId(R.id.bookadaoterlockimg_collect)
    ImageView lockImage;

    @ResId(R.id.bookadaptercover_collect)
    ImageView cover;

    @ResId(R.id.bookadapterlvl_collect)
    ImageView levelImage;

    @ResId(R.id.story_select_collect)
    ImageView selectImage;

    final CollectStoryAdapter adapter;

    CollectStoryViewHolder(CollectStoryAdapter adapter){
        this.adapter = adapter;
     }

    final void bindViews(View view){
        // Each @ResId field gets the view with that id under the given view. The adapter calls
        // this once per new cell, before reading any field.
        Injector.inject(this, view);
    }
}
