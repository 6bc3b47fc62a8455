/*
 * Shows the items list of ChildrenFunActivity as rows that each hold a title, a text, two scene
 * cards and a more link. Every adapter call reads activity.items directly, so the activity must
 * call notifyDataSetChanged after it changes that list. Rows are recycled through a view holder
 * kept in the row's tag. Each bind attaches new click listeners that carry that row's model.
 */
package com.branelia.library;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.ChildrenFunModel;
import com.cyrerex.lib.utils.GyLog;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

class ChildrenFunAdapter extends BaseAdapter {
  final ChildrenFunActivity activity;
  Context context;

  public ChildrenFunAdapter(ChildrenFunActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public int getCount() {
    return activity.items.size();
  }

  @Override
  public Object getItem(int position) {
    return activity.items.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Row ids are just positions, so an id does not stay with its item when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ChildrenFunViewHolder holder;
    // A row is inflated and given a holder only when there is no view to recycle; a recycled row
    // brings its holder back through getTag.
    if (convertView == null) {
      convertView = LayoutInflaterUtils.inflate(context, R.layout.item_children_fun_list);
      holder = new ChildrenFunViewHolder(this, convertView);

      convertView.setTag(holder);
    } else {
      holder = (ChildrenFunViewHolder) convertView.getTag();
    }

    GyLog.d("childrenFunList === "+activity.items.size());

    ChildrenFunModel childrenFunModel = activity.items.get(position);
    // A null entry skips binding, so the row keeps whatever its views already showed.
    if (childrenFunModel != null) {
      holder.titleView.setText(childrenFunModel.tongquTitle);
      holder.contentView.setText(childrenFunModel.tongquContent);
      ImageProxy.displayImage(holder.cover1, childrenFunModel.sceneCoverPath1, R.drawable.default_book_cover);
      holder.name1.setText(childrenFunModel.sceneTitle1);
      // Durations are strings parsed with Integer.valueOf, so each one must be decimal integer
      // text before formatDuration turns it into display text.
      holder.time1.setText(activity.formatDuration(Integer.valueOf(childrenFunModel.sceneDuration1)));
      holder.layout1.setOnClickListener(new ChildrenFunWatchClick1(this, childrenFunModel));
      ImageProxy.displayImage(holder.cover2, childrenFunModel.sceneCoverPath2, R.drawable.default_book_cover);
      holder.name2.setText(childrenFunModel.sceneTitle2);
      holder.time2.setText(activity.formatDuration(Integer.valueOf(childrenFunModel.sceneDuration2)));
      holder.layout2.setOnClickListener(new ChildrenFunWatchClick2(this, childrenFunModel));
      holder.moerLayout.setOnClickListener(new ChildrenFunLibraryClick(this, childrenFunModel));
    }

    return convertView;
  }
}
