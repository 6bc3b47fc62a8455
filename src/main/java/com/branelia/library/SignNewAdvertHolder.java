/*
 * Holds the cover image of one advert row; bindViews fills it from the row view through the ResId
 * annotation and must run before the cover is used.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class SignNewAdvertHolder {
    final SignNewAdvertAdapter adapter;
    @ResId(R.id.singad_cover)ImageView cover;

    SignNewAdvertHolder(SignNewAdvertAdapter adapter) {
        this.adapter = adapter;
    }

    final void bindViews(View view) {
        Injector.inject(this, view);
    }
}
