/*
 * View holder for one row of BookListAdapter. bindViews fills its fields from a row view, using
 * the view ids given in the ResId annotations.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class BookAdapterHolder {
    @ResId(R.id.bookadapterguabi)
    TextView guabiText;
    @ResId(R.id.bookadapterguabibg)
    ImageView guabiBg;
    @ResId(R.id.bookadapterlvl)
    ImageView levelImg;
    @ResId(R.id.bookadaptercover)
    ImageView cover;
    @ResId(R.id.bookadaoterlockimg)
    ImageView lockImg;
    final BookListAdapter adapter;

    BookAdapterHolder(BookListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Must run once on a freshly inflated row before any field is read, because until then every
     * annotated field is null.
     */
    final void bindViews(View view) {
        Injector.inject(this, view);
    }
}
