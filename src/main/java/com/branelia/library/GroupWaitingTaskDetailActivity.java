/*
 * Shows one pending group task passed in through the intent and lets the user answer it. initView
 * picks a layout variant by task.type. Type 1 is a group invitation showing the group's photo,
 * number and introduction. Type 2 is a join request showing the applying child, with a crowned VIP
 * avatar when viplevel is above zero, plus the date and verification message. handleTask routes
 * the same two types to two different GroupApi calls, each sending task.sysid with the current
 * operation value. Any other type leaves the views as the layout defines them, and handleTask then
 * does nothing.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupWaitingTaskModel;
import com.branelia.utility.DateUtils;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * 待处理任务详情
 */
public class GroupWaitingTaskDetailActivity extends BaseFragmentActivity
{
  @ResId(R.id.vip_avatar) ImageView vipAvatar; 
  @ResId(R.id.crown) ImageView crownView; 
  @ResId(R.id.vip_usericon_layout) RelativeLayout vipLayout; 
  @ResId(R.id.titlebar_back) private ImageView backButton; //返回按钮
  @ResId(R.id.titlebar_title) private TextView titleView;  //标题
  @ResId(R.id.group_agree) private ImageView agreeButton; //同意按钮
  @ResId(R.id.group_refuse) private ImageView refuseButton; //拒绝按钮
  @ResId(R.id.group_icon) private ImageView groupIcon; //群图标
  @ResId(R.id.group_name) private TextView groupNameView; //群名称
  @ResId(R.id.group_describe_1) private TextView firstDescription; //第一行描述
  @ResId(R.id.group_describe_2) private TextView secondDescription; //第二行描述
  @ResId(R.id.group_describe_3) private TextView thirdDescription; //第三行描述

  private GroupWaitingTaskModel task; //任务
  
  /**
   * Starts at 0 and is sent unchanged by both request methods. No method of this class assigns it.
   */
  int operation; 
  
  private void initView()
  {
    if ( task != null )
    {
      switch( task.type )
      {       
        // Placing default first does not change matching: it still applies only to types other
        // than 1 and 2.
        default:
          break;
          
        case 1: // 群邀请
          titleView.setText(getResources().getString(R.string.group_invite1));
          
          vipLayout.setVisibility(View.GONE); 
          groupIcon.setVisibility(View.VISIBLE); 
          ImageProxy.displayAvatar(groupIcon , task.groupphoto );  
          groupNameView.setText(task.groupname);  
          firstDescription.setText(getResources().getString(R.string.group_number)+task.groupid);  
          secondDescription.setText(getResources().getString(R.string.group_introduce)+task.groupcontent); 
          // An invitation uses only two description lines, so the third one is hidden.
          thirdDescription.setVisibility(View.GONE);           
          break;
          
        case 2: // 加群申请
          titleView.setText(getResources().getString(R.string.group_join_apply));
          // For example, viplevel 0 takes the else branch and shows the child photo in the plain
          // icon slot, with no crown.
          if ( task.viplevel > 0 )
          {            
            vipLayout.setVisibility(View.VISIBLE); 
            groupIcon.setVisibility(View.GONE); 
            ImageProxy.displayAvatar(vipAvatar, task.childrenphoto);
            // Only the exact string "女" selects the girl crown. Any other value, including null,
            // gets the boy crown.
            if ( "女".equals(task.sex) )
            {
              crownView.setImageResource(R.drawable.crown_gril);
            }
            else
            {
              crownView.setImageResource(R.drawable.crown_boy);
            }
          }
          else
          {
            vipLayout.setVisibility(View.GONE); 
            groupIcon.setVisibility(View.VISIBLE); 
            ImageProxy.displayAvatar(groupIcon , task.childrenphoto );         
          }
          groupNameView.setText(task.childrenname);  
          firstDescription.setText(getResources().getString(R.string.group_invite_pesson)+task.groupname);  
          secondDescription.setText(getResources().getString(R.string.group_date)+DateUtils.formatDate(task.createtime)); 
          thirdDescription.setText(getResources().getString(R.string.group_verify_message)+task.content);
          
          break;
      } 
    }

    // The listeners are attached even when task is null. In that case handleTask simply does
    // nothing.
    backButton.setOnClickListener(new TaskDetailBackListener(this)); 
    agreeButton.setOnClickListener(new TaskDetailApproveListener(this));   
    refuseButton.setOnClickListener(new TaskDetailRejectListener(this));       
  }
  
  public static void start(Context from, GroupWaitingTaskModel model)
  {
    Intent activity = new Intent(from, GroupWaitingTaskDetailActivity.class);
    activity.putExtra("waitingtask_model", model);
    ViewEffectUtils.startActivityWithAnimation(from, activity, Direction.NONE);  
  }
  
  final void handleTask()
  {      
    if ( task != null)
    {  
      // Both branches are reached only after the null check, so the private methods below
      // dereference task without a check of their own.
      switch( task.type )
      {
        case 2:
          acceptApply();
          break;
          
        case 1:
          acceptInvite();
          break;
          
        default:
          break;
      }
    }    
  }
   
  private void acceptApply()
  {
    showLoading(true); //处理加群申请
    // Join requests use a different callback class from invitations, which go through the method
    // below.
    GroupApi.dealApplyIntoGroup(task.sysid, operation, new TaskDetailActionCallback(this));
  }
  
  private void acceptInvite()
  {    
    showLoading(true); 
    GroupApi.dealInviteIntoGroup(task.sysid, operation, new TaskDetailFinishCallback(this));    
  }
      
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState); 
    setContentView(R.layout.activity_group_waitingtask_detail);    

    Intent intent = getIntent();
    
    if ( intent.getExtras() != null )
    {
      task = (GroupWaitingTaskModel) intent.getSerializableExtra("waitingtask_model");
    }
    // Injection follows reading the task but has to precede initView, which writes to the injected
    // views.
    Injector.inject(this);
    initView();
  }  
}
