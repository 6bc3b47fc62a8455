/*
 * Shows SelectWorkActivity's works as selectable rows, each with a cover, scene and lesson titles,
 * a formatted creation time and a selection icon. getView reuses a WorkViewHolder kept in the
 * row's tag and binds the work at that position. Tapping the icon goes through WorkSelectListener
 * back to the activity's selection.
 */
package com.branelia.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.WorksModel;
import com.branelia.utility.TimeFormatUtils;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.LayoutInflaterUtils;

public class WorkListAdapter extends BaseAdapter {
    final SelectWorkActivity activity;

    public WorkListAdapter(SelectWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // works is read without a null check, so the activity must have a list in place before the
        // view asks for a count.
        return activity.works.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflaterUtils.inflate(activity, R.layout.item_select_work);
            WorkViewHolder holder = new WorkViewHolder(this);
            holder.cover = (ImageView) convertView.findViewById(R.id.work_cover);
            holder.sceneTitle = (TextView) convertView.findViewById(R.id.work_scene_title);
            holder.lessonTitle = (TextView) convertView.findViewById(R.id.work_lesson_title);
            holder.createTime = (TextView) convertView.findViewById(R.id.work_create_time);
            holder.state = (ImageView) convertView.findViewById(R.id.work_state);
            convertView.setTag(holder);
        }

        WorkViewHolder holder = (WorkViewHolder) convertView.getTag();
        WorksModel work = activity.works.get(position);

        ImageProxy.displayCover(holder.cover, work.coverPath);
        holder.sceneTitle.setText(work.sceneTitle);
        holder.lessonTitle.setText(work.lessonTitle);
        holder.createTime.setText(TimeFormatUtils.format(activity, work.createTime));
        // Selection is compared by reference, so only the exact object held in selectedWork shows
        // as selected, not an equal copy.
        holder.state.setImageResource(work == activity.selectedWork ? R.drawable.select_work_selected : R.drawable.select_work_unselected);
        // A fresh listener is attached on every bind; otherwise a recycled row would keep pointing
        // at the work it showed before.
        holder.state.setOnClickListener(new WorkSelectListener(this, work));
        return convertView;
    }
}
