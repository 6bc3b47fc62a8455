/*
 * Holds the four views of a group search row. injectViews fills the @ResId fields from a row view
 * through Injector, so the fields stay null until it has been called.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class GroupSearchViewHolder {
  final GroupSearchAdapter adapter;

  @ResId(R.id.group_search_icon)
  ImageView iconView;

  @ResId(R.id.group_search_name)
  TextView nameView;

  @ResId(R.id.group_search_id)
  TextView idView;

  @ResId(R.id.group_search_introduce)
  TextView introduceView;

  GroupSearchViewHolder(GroupSearchAdapter adapter) {
    this.adapter = adapter;
  }

  final void injectViews(View view) {
    Injector.inject(this, view);
  }
}
