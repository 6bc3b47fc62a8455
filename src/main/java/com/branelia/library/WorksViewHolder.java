/*
 * Holds the six views of one works row. bindViews hands the row to Injector.inject, using the ids
 * in the @ResId annotations. WorksAdapter calls bindViews right after construction, before it
 * reads any field.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

 class WorksViewHolder {

  @ResId(R.id.works_icon) ImageView icon;
  @ResId(R.id.works_name) TextView titleView;
  @ResId(R.id.works_pname) TextView ownerName;
  @ResId(R.id.works_chat_cont) TextView chatCount;
  @ResId(R.id.works_praise_cont) TextView praiseCount;
  @ResId(R.id.works_time) TextView timeView;

  final WorksAdapter adapter;

  WorksViewHolder(WorksAdapter adapter) {
    this.adapter = adapter;
  }

  void bindViews(View view) {
    Injector.inject(this, view);
  }
}
