/*
 * Holds the two image views of a lesson row; Injector.inject fills the @ResId fields from the row
 * view, so bindViews must run before cover or action is used.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class WeLessonViewHolder {
    final WeLessonAdapter adapter;

    WeLessonViewHolder(WeLessonAdapter a) {
        adapter = a;
    }

    @ResId(R.id.welesson_cover)
    ImageView cover;

    /**
     * 领取（status=0） 购买（status=1）
     */
    @ResId(R.id.welesson_action)
    ImageView action;

    /**
     * 注入View数据结构
     */
    final void bindViews(View view) {
        Injector.inject(this, view);
    }
}
