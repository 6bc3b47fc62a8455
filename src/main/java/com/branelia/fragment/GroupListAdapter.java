/*
 * Backs the group screen's list with a private list of groups that callers fill through getData,
 * with FIXED_ROWS fixed entry rows in front of it. Every position is bound from one row layout.
 * Positions 0 and 1 get a fixed icon and title, while higher positions are mapped back into the
 * group list by subtracting FIXED_ROWS. The same mapping picks the screen that a tap opens.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.library.GroupChatActivity;
import com.branelia.library.GroupSearchActivity;
import com.branelia.library.GroupWaitingTaskActivity;
import com.branelia.network.model.GroupModel;
import com.cyrerex.lib.utils.ImageProxy;

import java.util.ArrayList;

/**
 * The child's groups, after two fixed rows: find a group, and the group messages waiting for an
 * answer. Tapping a group opens its chat.
 */
class GroupListAdapter extends BaseAdapter {
    /**
     * Number of rows ahead of the groups; getCount adds it, and getItem, getView and the tap
     * handler subtract it, e.g. position 3 is groups.get(1).
     */
    static final int FIXED_ROWS = 2;

    final GroupFragment fragment;
    final Context context;
    private final ArrayList<GroupModel> groups = new ArrayList<GroupModel>();

    GroupListAdapter(GroupFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    /**
     * Returns the live list rather than a copy, so callers change it in place and must then call
     * notifyDataSetChanged.
     */
    ArrayList<GroupModel> getData() {
        return groups;
    }

    @Override
    public int getCount() {
        return FIXED_ROWS + groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Fixed rows have no model and return null, so callers must not expect a GroupModel there.
        return position < FIXED_ROWS ? null : groups.get(position - FIXED_ROWS);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_list, null);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.group_item_icon);
        TextView name = (TextView) convertView.findViewById(R.id.group_item_name);
        TextView content = (TextView) convertView.findViewById(R.id.group_item_content);
        if (position == 0) {
            icon.setImageResource(R.drawable.search_one);
            name.setText(R.string.group_search);
            // Cleared because a recycled view may still hold a group's text.
            content.setText("");
        } else if (position == 1) {
            icon.setImageResource(R.drawable.parentmode_group_new);
            name.setText(R.string.group_waiting_task);
            content.setText("");
        } else {
            GroupModel group = groups.get(position - FIXED_ROWS);
            ImageProxy.displayAvatar(icon, group.groupphoto);
            name.setText(group.groupname);
            content.setText(group.groupcontent);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    GroupSearchActivity.start(context);
                } else if (position == 1) {
                    GroupWaitingTaskActivity.start(context);
                } else {
                    GroupChatActivity.start(context, groups.get(position - FIXED_ROWS));
                }
            }
        });
        return convertView;
    }
}
