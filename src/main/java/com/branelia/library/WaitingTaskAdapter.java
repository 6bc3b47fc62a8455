/*
 * Feeds GroupWaitingTaskActivity's tasks list to a ListView, one row per task. Each row is
 * inflated from item_waiting_task once and then reused. A WaitingTaskViewHolder is injected and
 * kept in the view's tag, and bindItem fills it for the task at each position. Type 1 rows show
 * the group's photo and name, an invite-info line and the child's name. Type 2 rows show the
 * child's photo, using the crowned VIP avatar when viplevel is above 0, plus an invite-me line.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.GroupWaitingTaskModel;
import com.cyrerex.lib.utils.ImageProxy;

class WaitingTaskAdapter extends BaseAdapter{

	/**
	 * The task list is owned by the activity, so list changes appear here only after
	 * notifyDataSetChanged.
	 */
	final GroupWaitingTaskActivity activity;
	private Context context;

	public WaitingTaskAdapter(GroupWaitingTaskActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public int getCount() {
		return activity.tasks.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WaitingTaskViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the ListView's layout params are not applied to the
			// new row's root.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_waiting_task, null);
			holder = new WaitingTaskViewHolder(this);
			holder.bind(convertView);
			convertView.setTag(holder);
		} else {
			// A reused row already carries the holder set in its tag when it was first inflated.
			holder = (WaitingTaskViewHolder) convertView.getTag();
		}

		bindItem(holder, activity.tasks.get(position));

		return convertView;
	}

	private void bindItem(WaitingTaskViewHolder holder, GroupWaitingTaskModel model) {
		// A null task, or a type other than 1 or 2, leaves the row's views exactly as they were
		// last bound.
		if (model != null) {
			switch (model.type) {
				case 1: {
					// 邀请宝贝
					holder.vipLayout.setVisibility(View.GONE);
					holder.avatar.setVisibility(View.VISIBLE);
                    ImageProxy.displayAvatar(holder.avatar, model.groupphoto);
                    holder.name.setText(model.groupname);
					holder.inviteMeText.setVisibility(View.GONE);
					holder.inviteLayout.setVisibility(View.VISIBLE);
					// Joins two string resources around the group name to form one line.
					holder.inviteInfo.setText(activity.getResources().getString(R.string.group_invite_group) + model.groupname + activity.getResources().getString(R.string.group));
					holder.inviteName.setText(model.childrenname);
				}
				break;

				case 2: {
                    //邀请人员
                    if(model.viplevel > 0)
                    {
                        holder.vipLayout.setVisibility(View.VISIBLE);
                        holder.avatar.setVisibility(View.GONE);
                        ImageProxy.displayAvatar(holder.vipAvatar, model.childrenphoto);
                        if("女".equals(model.sex)) {
                            holder.crown.setImageResource(R.drawable.crown_gril);
                        } else {
                            holder.crown.setImageResource(R.drawable.crown_boy);
                        }
                    }
                    else
                    {
                        holder.vipLayout.setVisibility(View.GONE);
                        holder.avatar.setVisibility(View.VISIBLE);
					    ImageProxy.displayAvatar(holder.avatar, model.childrenphoto);
                    }
					holder.name.setText(model.childrenname);
					// Type 2 shows the single invite-me line and hides the invite layout, the
					// reverse of type 1.
					holder.inviteMeText.setVisibility(View.VISIBLE);
					holder.inviteLayout.setVisibility(View.GONE);
					holder.inviteMeText.setText(activity.getResources().getString(R.string.group_invite_pesson) + model.groupname + activity.getResources().getString(R.string.group));
				}
				break;
			}
		}
	}
}
