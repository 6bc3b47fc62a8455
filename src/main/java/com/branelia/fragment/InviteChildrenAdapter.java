/*
 * Feeds GroupAddAttentionFragment's childrenList into invite rows for followed children and sends
 * group invites. getView inflates a row once and keeps its InviteItemHolder in the view tag, and
 * bindItem refills that holder on every call. This way recycled rows get the current text, avatar
 * visibility and listeners. The invite button calls sendInvite, which shows loading and passes the
 * reply to InviteCallback, and that callback hides it again.
 */
package com.branelia.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * 邀请入群—班级关注
 */
class InviteChildrenAdapter extends BaseAdapter
{

	final GroupAddAttentionFragment fragment;
	
	/**
	 * Used to inflate rows, read the user_id string and start the child space screen.
	 */
	Context context;
	public InviteChildrenAdapter(GroupAddAttentionFragment fragment, Context context)
	{
		this.fragment = fragment;
		this.context = context;
	}

	/**
	 * Invites into the fragment's groupId; loading stays visible until InviteCallback gets a
	 * reply.
	 */
	void sendInvite(long childrenId, long classId) {
		fragment.showLoading(true);
		GroupApi.inviteIntoGroup(fragment.groupId, childrenId, classId, new InviteCallback(this));
	}
	
	private void bindItem(InviteItemHolder holder, final HDChildrenModel model)
	{
		
		// A null entry leaves the row unchanged from its last bind, old listeners included.
		if(model!=null){
			
			// A positive viplevel shows only the crowned VIP avatar, and zero or less shows only
			// the plain avatar.
			if (model.viplevel > 0) {
				holder.vipLayout.setVisibility(View.VISIBLE);
				holder.avatarView.setVisibility(View.GONE);
				ImageProxy.displayAvatar(holder.vipAvatarView, model.photo);
	        	fragment.setVipLevel(model.viplevel, model.sex, holder.crownView);
			} else {
				holder.vipLayout.setVisibility(View.GONE);
				holder.avatarView.setVisibility(View.VISIBLE);
		    	ImageProxy.displayAvatar(holder.avatarView, model.photo);
			}
			holder.nameView.setText(model.getChildrenName());
			// The shown id is the user_id string followed directly by showid.
			holder.idView.setText(context.getResources().getString(R.string.user_id)+ model.showid);
			
			// The listeners are rebuilt on every bind so they capture this row's current model and
			// not the one from before recycling.
			holder.inviteBtn.setOnClickListener(new InviteClickListener(this, model));
			holder.avatarView.setOnClickListener(new InviteAvatarClickListener(this, model));
			holder.vipLayout.setOnClickListener(new InviteVipClickListener(this, model));
		}
	}
	
	

	@Override
	public int getCount()
	{
		return fragment.childrenList.size();
	}

	@Override
	public Object getItem(int arg0)
	{
		return fragment.childrenList.get(arg0);
	}

	@Override
	public long getItemId(int arg0)
	{
		// The item id is just the position.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2)
	{
		InviteItemHolder holder;
		// The holder is created only for a freshly inflated row and then reused through the view
		// tag.
		if (arg1 == null)
		{
			arg1 = LayoutInflater.from(context).inflate(R.layout.item_group_invitechildren, null);
			holder = new InviteItemHolder(this);
			holder.initViews(arg1);
			arg1.setTag(holder);
		}
		else
			holder = (InviteItemHolder)arg1.getTag();
		
		bindItem(holder, fragment.childrenList.get(arg0));
		return arg1;
	}
}
