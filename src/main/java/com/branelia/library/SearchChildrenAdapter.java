/*
 * Draws rows for activity.children, the results of a search by id, and sends a group invite when a
 * row's invite button is tapped. Each row shows either a VIP avatar with a crown or a plain
 * avatar, then the child's name and display id. The invite goes through GroupApi with the
 * activity's groupId. A success is told with a toast, and the list itself is never changed.
 */
package com.branelia.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.response.GyBaseResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.ImageProxy;

/**
 * The child found by id, on the same row as the invite lists, with an invite button.
 */
class SearchChildrenAdapter extends BaseAdapter {
  final GroupSearchChildrenByIdActivity activity;
  final Context context;

  SearchChildrenAdapter(GroupSearchChildrenByIdActivity activity, Context context) {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public int getCount() {
    // The count is read from the activity's list each time, so the rows follow that list directly.
    return activity.children.size();
  }

  @Override
  public Object getItem(int position) {
    return activity.children.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_group_invitechildren, null);
    }
    final HDChildrenModel child = activity.children.get(position);
    ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
    RelativeLayout vipLayout = (RelativeLayout) convertView.findViewById(R.id.vip_usericon_layout);
    // Any positive viplevel takes the VIP layout. Both branches set both visibilities because a
    // recycled row may come from the other kind.
    if (child.viplevel > 0) {
      vipLayout.setVisibility(View.VISIBLE);
      avatar.setVisibility(View.GONE);
      ImageProxy.displayAvatar((ImageView) convertView.findViewById(R.id.vip_avatar), child.photo);
      // The activity picks the crown image from the level and the sex.
      activity.setVipLevel(child.viplevel, child.sex, (ImageView) convertView.findViewById(R.id.crown));
    } else {
      vipLayout.setVisibility(View.GONE);
      avatar.setVisibility(View.VISIBLE);
      ImageProxy.displayAvatar(avatar, child.photo);
    }
    ((TextView) convertView.findViewById(R.id.children_name)).setText(child.getChildrenName());
    ((TextView) convertView.findViewById(R.id.children_id)).setText(context.getString(R.string.user_id) + child.showid);
    // The listener is bound again on each call, so a recycled row invites the child it shows now.
    convertView.findViewById(R.id.children_invite).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        invite(child);
      }
    });
    return convertView;
  }

  /**
   * Loading stays on until either callback hides it, whether the invite succeeds, gets an
   * unsuccessful answer or fails.
   */
  void invite(HDChildrenModel child) {
    activity.showLoading(true);
    GroupApi.inviteIntoGroup(activity.groupId, child.childrenId, 0, new HttpCallback<GyBaseResponse>() {
      @Override
      public void onSuccess(GyBaseResponse response) {
        activity.showLoading(false);
        if (response.isSuccess()) {
          activity.showToast(activity.getString(R.string.group_send_invite_success));
        }
      }

      @Override
      public void onFailed(GyBaseResponse response, Throwable e) {
        activity.showLoading(false);
      }
    });
  }
}
