/*
 * Shows fragment.learnModels, the homework list that the fragment owns and refills, as rows.
 * getCount and getItem read that list directly, so the fragment must call notifyDataSetChanged
 * after changing it. Each bind of a row sets its cover, title, time and learned count, then sets
 * new tap handlers that capture that row's model, so taps on a recycled view act on the homework
 * now shown in it. The delete button's visibility follows fragment.roleModel, the role that the
 * homework list's reply stored.
 */
package com.branelia.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.library.GroupYetLearnChildActivity;
import com.branelia.library.WatchTvActivity;
import com.branelia.network.model.GroupChatLearnModel;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * One row a homework: its story, when it was set and how many children learned it. Tapping the
 * row studies the story, tapping the count lists those children, and the creator or a manager
 * may remove the homework.
 */
class GroupChatLearnAdapter extends BaseAdapter {
    final GroupChatLearnFragment fragment;
    final Context context;

    GroupChatLearnAdapter(GroupChatLearnFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        return fragment.learnModels.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.learnModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_chatlearn, null);
        }
        final GroupChatLearnModel model = fragment.learnModels.get(position);
        ImageProxy.displayImage((ImageView) convertView.findViewById(R.id.learn_cover), model.coverpath);
        ((TextView) convertView.findViewById(R.id.learn_title)).setText(model.title);
        ((TextView) convertView.findViewById(R.id.learn_time)).setText(model.createtime);
        TextView count = (TextView) convertView.findViewById(R.id.learn_count);
        // A null children list counts as 0 learned, so the count text still shows, e.g. 0, and the
        // tap below then does nothing.
        int learned = model.childrenModels == null ? 0 : model.childrenModels.size();
        count.setText(context.getString(R.string.group_learned_count, learned));
        count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list only when at least one child learned the homework, so the
                // activity never gets a null or empty list.
                if (model.childrenModels != null && model.childrenModels.size() > 0) {
                    Intent intent = new Intent(context, GroupYetLearnChildActivity.class);
                    intent.putExtra("children_models", model.childrenModels);
                    context.startActivity(intent);
                }
            }
        });
        View delete = convertView.findViewById(R.id.learn_delete);
        // Set both ways on each bind because views are recycled: without the GONE branch, a row
        // that once showed delete would keep it for a member whose role is not above 0.
        delete.setVisibility(fragment.roleModel != null && fragment.roleModel.role > 0 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.removeHomework(model.messageid);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WatchTvActivity.launch(context, model.title, model.sceneid, 2);
            }
        });
        return convertView;
    }
}
