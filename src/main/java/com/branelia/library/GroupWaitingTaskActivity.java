/*
 * Lists the user's pending group tasks in a pull-to-refresh list, ten per page. initView attaches
 * the adapter and listeners and loads page 1 at once. Later pulls call loadTasks again, which
 * reads the size of the shared tasks list to choose the next page and passes isRefresh on to the
 * callback. An event listener is registered in onCreate before initView, so it is in place before
 * the first request goes out.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupWaitingTaskModel;
import com.branelia.event.EventListener;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 群组我的消息
 */
public class GroupWaitingTaskActivity extends BaseFragmentActivity
{
  @ResId(R.id.titlebar_back) private ImageView backButton; 
  @ResId(R.id.titlebar_title) private TextView titleView; 
  
  @ResId(R.id.group_watingtask_plv) PullToRefreshListView taskList; //任务列表
  
  WaitingTaskAdapter adapter;
  
  ArrayList<GroupWaitingTaskModel> tasks = new ArrayList<GroupWaitingTaskModel>(); 
    
  private void initView()
  {
    titleView.setText(getResources().getString(R.string.group_waiting_task)); 
    
    backButton.setOnClickListener(new WaitingTaskBackListener(this));    
    
    adapter = new WaitingTaskAdapter(this, this);
    taskList.setAdapter(adapter);
    
    taskList.setOnRefreshListener(new WaitingTaskPullListener(this));
    taskList.setOnItemClickListener(new WaitingTaskItemClickListener(this));
    // Passing true requests page 1 no matter what tasks holds.
    loadTasks(true);
  }
  
  public static void start(Context from)
  {
    Intent activity = new Intent(from, GroupWaitingTaskActivity.class);
    
    ViewEffectUtils.startActivityWithAnimation(from, activity, Direction.NONE); 
  }
   
  void loadTasks(boolean isRefresh)
  {
    int targetPage ;
    
    if ( isRefresh )
    {
      targetPage = 1; 
    }
    else
    {
      int taskSize = tasks.size(); 
      // At ten per page, 10 tasks gives 1+1+0 = page 2, and 13 tasks gives 1+1+1 = page 3.
      targetPage = taskSize/10 + 1 + (taskSize%10>0?1:0);      
    }    
    
    showLoading(true); 
    // There is no guard here, unlike the keyword check in the group search, so each call sends a
    // request.
    GroupApi.getGroupSysList(targetPage, 10, new WaitingTaskListCallback(this, isRefresh));
  }
  
  /**
   * Declared after the methods, but this initializer still runs during construction, so observer
   * is non-null by the time onCreate registers it.
   */
  private EventListener observer = new WaitingTaskEventListener(this);
      

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState); 
    setContentView(R.layout.activity_group_waitingtask);    
    
    Injector.inject(this);
    
    addAutoUnregisterObserver(observer);
    
    initView();
  }  
}
