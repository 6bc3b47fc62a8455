/*
 * Feeds GroupAddFansFragment's childrenList into a list of invite rows and sends group invites.
 * getView inflates a row only once and keeps its FansItemHolder in the view tag. bindItem then
 * refills that holder on every call, so recycled rows get fresh text, visibility and listeners.
 * The invite button calls sendInvite, which shows loading and passes the reply to
 * FansInviteCallback.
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
 * 邀请入群-我的粉丝
 */
class FansInviteAdapter extends BaseAdapter
{

	final GroupAddFansFragment fragment;
	
	/**
	 * Used to inflate rows, read string resources and start the child space screen.
	 */
	Context context;

	public FansInviteAdapter(GroupAddFansFragment fragment, Context context)
	{
		this.fragment = fragment;
		this.context = context;
	}

	/**
	 * Invites into the fragment's groupId; loading is shown before the request goes out.
	 */
	void sendInvite(long childrenId, long classId) {
		fragment.showLoading(true);
		GroupApi.inviteIntoGroup(fragment.groupId, childrenId, classId, new FansInviteCallback(this));
	}

	private void bindItem(FansItemHolder holder, final HDChildrenModel model)
	{

		// A null entry leaves the row exactly as it was last bound, including its old listeners.
		if (model != null)
		{
			// A positive viplevel shows the crowned VIP avatar and hides the plain one, and zero
			// or less does the reverse, so only one avatar is visible at a time.
			if (model.viplevel > 0)
			{
				holder.vipLayout.setVisibility(View.VISIBLE);
				holder.avatarView.setVisibility(View.GONE);
				ImageProxy.displayAvatar(holder.vipAvatarView, model.photo);
				fragment.setVipLevel(model.viplevel, model.sex, holder.crownView);
			}
			else
			{
				holder.vipLayout.setVisibility(View.GONE);
				holder.avatarView.setVisibility(View.VISIBLE);
				ImageProxy.displayAvatar(holder.avatarView, model.photo);
			}
			holder.nameView.setText(model.getChildrenName());
			// The user_id string is prefixed to showid by string concatenation.
			holder.idView.setText(context.getResources().getString(R.string.user_id)+ model.showid);

			// New listeners are made on each bind so a recycled row acts on its current model and
			// not on the one it showed before.
			holder.inviteBtn.setOnClickListener(new FansInviteClickListener(this, model));
			holder.avatarView.setOnClickListener(new FansAvatarClickListener(this, model));
			holder.vipLayout.setOnClickListener(new FansVipClickListener(this, model));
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
		// The position itself is used as the item id.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2)
	{
		FansItemHolder holder;
		// A null convertView means no holder exists yet, so one is created and kept in the tag for
		// later reuse.
		if (arg1 == null)
		{
			arg1 = LayoutInflater.from(context).inflate(R.layout.item_group_invitechildren, null);
			holder = new FansItemHolder(this);
			holder.initViews(arg1);
			arg1.setTag(holder);
		}
		else
			holder = (FansItemHolder)arg1.getTag();

		bindItem(holder, fragment.childrenList.get(arg0));
		return arg1;
	}
}
