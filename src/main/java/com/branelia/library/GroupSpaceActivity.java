/*
 * Shows a group's profile (avatar, name, number, introduction, creation time) and its members in a
 * four-column grid. It wires click listeners on the edit, delete, manage, clear-message and exit
 * controls. The GroupModel comes in through the intent. Each request method first checks that it
 * is present, turns on the loading indicator and passes the group's id to a GroupApi call with a
 * callback built on this activity. initView fills the header and ends by calling loadMembers, so
 * the member request starts as soon as the screen is built.
 */
package com.branelia.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupModel;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.RoleModel;
import com.branelia.observer.GroupObserver;
import com.branelia.utility.DateUtils;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * 群组空间
 */
public class GroupSpaceActivity extends BaseFragmentActivity
{
  @ResId(R.id.titlebar_back) private ImageView backButton; 
  @ResId(R.id.titlebar_title) private TextView titleView;   
  @ResId(R.id.titlebar_rightimgbtn) ImageView rightButton;
  
  /**
   * Null when the activity is started without extras. In that case the header keeps its layout
   * content and none of the request methods does anything.
   */
  GroupModel group;
  
  @ResId(R.id.groupspace_icon) //群头像
  ImageView iconView;  
  
  @ResId(R.id.groupspace_name) //群名称 
  TextView nameView; 
  
  @ResId(R.id.groupspace_number) //群id id号
  private TextView numberView;   
  
  @ResId(R.id.groupspace_introduce) //群简介
  TextView introduceView;     
  
  @ResId(R.id.groupspace_createtime) //创建时间
  private TextView createTimeView;       
  
  @ResId(R.id.groupspace_clearmessage) //清除群消息
  private RelativeLayout clearMessageLayout;    
  
  @ResId(R.id.groupspace_member_num) //成员人数
  TextView memberNumView;
  
  @ResId(R.id.groupspace_manager_pgv) //群成员
  private PullToRefreshGridView memberGrid;
  
  @ResId(R.id.exit_group) //退出群组
  private ImageView exitButton;
  
  GroupMemberAdapter adapter;
  
  @ResId(R.id.del_member) //删除
  ImageView delMemberButton;
  @ResId(R.id.set_manager) //管理
  ImageView setManagerButton;
  
  boolean isManager;
  boolean isCreator;
  
  RoleModel role;
  
  ArrayList<HDChildrenModel> members = new ArrayList<HDChildrenModel>(); 
  
  /**
   * Built during field initialization, so it already exists when onCreate registers it.
   */
  GroupObserver observer = new GroupSpaceObserver(this);
  
  private void initView()
  {
    titleView.setText(getResources().getString(R.string.group_data)); 
    
    rightButton.setVisibility(View.VISIBLE);
    rightButton.setImageResource(R.drawable.group_edit);
    rightButton.setOnClickListener(new EditGroupClickListener(this));
    
    // Without a group, only the title, the edit button and the listeners are set up. The text
    // views keep whatever the layout gives them.
    if ( group != null )
    {      
      ImageProxy.displayAvatar(iconView, group.groupphoto );                
      // Each label is a resource prefix followed directly by the raw value, for example the
      // group-number prefix followed by groupId.
      createTimeView.setText(getResources().getString(R.string.group_create_time) + DateUtils.formatDate(group.groupcreatetime));  
      nameView.setText(group.groupname); 
      numberView.setText(getResources().getString(R.string.group_number) + group.groupId); 
      introduceView.setText(getResources().getString(R.string.group_introduce) + group.groupcontent);
    }
    
    backButton.setOnClickListener(new GroupSpaceBackListener(this)); 
    
    delMemberButton.setOnClickListener(new DelMemberClickListener(this));
    setManagerButton.setOnClickListener(new SetManagerClickListener(this));
    clearMessageLayout.setOnClickListener(new ClearMessageClickListener(this));
    exitButton.setOnClickListener(new ExitClickListener(this));
    
    adapter = new GroupMemberAdapter(this, this);
    // Pulling is disabled, so the grid only shows what the member request delivers.
    memberGrid.setMode(Mode.DISABLED);
    memberGrid.getRefreshableView().setNumColumns(4);
    memberGrid.getRefreshableView().setAdapter(adapter);
    
    // Runs last so the adapter is already attached to the grid before the member request is sent.
    loadMembers();

  }
 
  public static void start(Context from, GroupModel groupModel)
  {
    Intent activity = new Intent(from, GroupSpaceActivity.class);
    activity.putExtra("group_model", groupModel);
    ViewEffectUtils.startActivityWithAnimation(from, activity, Direction.HORIZONTAL); 
  }
  
  /**
   * This and each request method below return without doing anything when group is null, so
   * callers need no check of their own.
   */
  final void updateName(String name)
  {
    if ( group != null )
    {
      showLoading(true);
      
      GroupApi.removeFromGroup(group.groupId, name, new ModifyNameCallback(this));
    }
  }
  
  final void updateIntroduce(String introduce)
  {
    if ( group != null )
    {
      showLoading(true);
      
      GroupApi.setGroupManager(group.groupId, introduce, new ModifyIntroduceCallback(this));      
    }
  }
  
  final void exitGroup()
  {
    if ( group != null )
    {
      showLoading(true);      
      GroupApi.clearGroupMessages(group.groupId, new ExitGroupCallback(this));
    }
  }
  
  final void dismissGroup()
  {
    if ( group != null )
    {
      showLoading(true);      
      GroupApi.quitFromGroup(group.groupId, new DismissGroupCallback(this));
    }
  }
  
  final void loadMembers()
  {
    if ( group != null )
    {
      showLoading(true); 
      GroupApi.getGroupChildrenList(group.groupId, new LoadMembersCallback(this));
    }
  }

  /**
   * Only builds and shows a confirm/cancel dialog titled with the exit-group text. Any request
   * comes from the positive button's listener, not from this method.
   */
  public void showExitDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);  
    
    builder.setTitle(R.string.exit_group_title);  
    builder.setPositiveButton(getString(R.string.confirm), new ConfirmExitListener(this)); 
    builder.setNegativeButton(getString(R.string.cancel), new CancelExitListener(this));  
    
    builder.create().show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState); 
    setContentView(R.layout.activity_groupspace);    
    
    // Registered before the group is read or any request is sent.
    addAutoUnregisterObserver(observer);
    
    Injector.inject(this);
    
    Intent intent = getIntent();
    
    if ( intent.getExtras() != null )
    {
      // The cast relies on the caller having used start, which stores a GroupModel under
      // "group_model".
      group = (GroupModel) intent.getSerializableExtra("group_model");
    }
    
    initView();
  }  
}
