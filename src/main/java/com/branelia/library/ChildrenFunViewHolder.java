/*
 * Holds the views of one children-fun row so that getView does not look them up again. Each field
 * carries the layout id in its @ResId annotation, and Injector.inject is handed the row view to
 * fill the fields. The two scene cards use the suffixes 1 and 2, and moerLayout is the more link.
 */
package com.branelia.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

class ChildrenFunViewHolder {

  @ResId(R.id.children_fun_title)
  TextView titleView;

  @ResId(R.id.children_fun_content)
  TextView contentView;

  @ResId(R.id.scene_layout1)
  LinearLayout layout1;

  @ResId(R.id.children_fun_cover1)
  ImageView cover1;

  @ResId(R.id.children_fun_name1)
  TextView name1;

  @ResId(R.id.children_fun_time1)
  TextView time1;

  @ResId(R.id.scene_layout2)
  LinearLayout layout2;

  @ResId(R.id.children_fun_cover2)
  ImageView cover2;

  @ResId(R.id.children_fun_name2)
  TextView name2;

  @ResId(R.id.children_fun_time2)
  TextView time2;

  @ResId(R.id.mooer_layout)
  LinearLayout moerLayout;

  final ChildrenFunAdapter adapter;

  public ChildrenFunViewHolder(ChildrenFunAdapter adapter, View view) {
    this.adapter = adapter;
    // Injection runs in the constructor, before the adapter reads any field.
    Injector.inject(this, view);
  }
}
