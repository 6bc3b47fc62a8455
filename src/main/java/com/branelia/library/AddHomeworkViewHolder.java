/*
 * Holds four views of an add-homework item, found through the ResId annotations when bindViews
 * runs. The fields stay null until then. The parent field keeps the adapter that built the holder.
 */
package com.branelia.library;

import android.view.View;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.widget.AllShowGridView;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class AddHomeworkViewHolder {
    @ResId(R.id.addhomework_allshowgirdview)
    AllShowGridView gridView;
    @ResId(R.id.addhomework_title)
    TextView titleText;
    @ResId(R.id.addhomework_topview)
    View topView;
    @ResId(R.id.addhomework_bottomview)
    View bottomView;

    final AddHomeworkAdapter parent;

    AddHomeworkViewHolder(AddHomeworkAdapter parent){
        this.parent = parent;
    }

    final void bindViews(View view){
        // Injector sets each @ResId field to the view with that id under the given view, so call
        // this once, right after inflating and before reading any field.
        Injector.inject(this, view);
    }
}
