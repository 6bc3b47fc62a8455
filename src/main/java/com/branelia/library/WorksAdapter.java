/*
 * Shows the works of the child in ChildrenSpaceActivity. It reads activity.works directly, so
 * WorksListCallback can change the list and then call notifyDataSetChanged. A row is inflated only
 * when there is no view to recycle, and it keeps a WorksViewHolder in its tag. bindItem writes one
 * WorksModel into that holder on every call.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.WorksModel;
import com.branelia.utility.DateUtils;
import com.cyrerex.lib.utils.ImageProxy;

class WorksAdapter extends BaseAdapter {
  final ChildrenSpaceActivity activity;

  private Context context;

  public WorksAdapter(ChildrenSpaceActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public int getCount() {
    // A null works list counts as empty, so the list shows no rows and does not fail.
    return activity.works == null ? 0 : activity.works.size();
  }

  @Override
  public Object getItem(int position) {
    return activity.works.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions, so an id does not stay with its item when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    WorksViewHolder holder;
    if (convertView == null) {
      // With a null parent the inflater ignores the row root's layout params, and the holder is
      // injected and stored as the tag before first use.
      convertView = LayoutInflater.from(context).inflate(R.layout.item_children_works, null);
      holder = new WorksViewHolder(this);
      holder.bindViews(convertView);
      convertView.setTag(holder);
    } else {
      holder = (WorksViewHolder) convertView.getTag();
    }

    WorksModel model = activity.works.get(position);
    bindItem(holder, model);

    return convertView;
  }

  private void bindItem(WorksViewHolder holder, WorksModel model) {
    holder.titleView.setText(model.sceneTitle);
    // createTime is formatted by DateUtils.formatDate, and the comment and praise counts become
    // text through String.valueOf, so 7 shows as 7.
    holder.timeView.setText(DateUtils.formatDate(model.createTime));

    ImageProxy.displayImage(holder.icon, model.coverPath);
    holder.ownerName.setText(model.lessonTitle);
    holder.chatCount.setText(String.valueOf(model.commentcount));
    holder.praiseCount.setText(String.valueOf(model.praisecount));
  }
}
