/*
 * Searches groups by keyword and shows the results in a pull-to-refresh list loaded ten at a time.
 * initView wires the input-field listeners and the refresh listener. loadSearchResult reads the
 * shared keyword field and the groups list to choose a page, turns on the loading indicator and
 * hands the request to GroupApi. Its callback is told whether this was a refresh. No request is
 * made until keyword holds text.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.GroupModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 查找群组
 */
public class GroupSearchActivity extends BaseFragmentActivity
{
  @ResId(R.id.titlebar_back) private ImageView backButton; 
  @ResId(R.id.titlebar_title) private TextView titleView; 
  
  @ResId(R.id.group_sreach_input) EditText searchInput;
  @ResId(R.id.group_search_plv) PullToRefreshListView resultList;
  
  /**
   * Null until it is set from outside the methods shown here. loadSearchResult treats null and
   * empty the same way.
   */
  String keyword;  

  GroupSearchAdapter adapter;
  
  @ResId(R.id.group_sreach_clearcontent) 
  ImageView clearButton;
  
  ArrayList<GroupModel> groups = new ArrayList<GroupModel>();
  
  private void initView()
  {
    titleView.setText(getResources().getString(R.string.group_ring)); 
    
    backButton.setOnClickListener(new SearchBackListener(this));    
    
    adapter = new GroupSearchAdapter(this, this);
    resultList.setAdapter(adapter);
    resultList.setOnItemClickListener(new SearchItemClickListener(this));
    resultList.setOnRefreshListener(new SearchRefreshListener(this));
    clearButton.setOnClickListener(new ClearSearchClickListener(this));
    
    searchInput.addTextChangedListener(new SearchTextWatcher(this));
    searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    
    // Gives the list's inner AdapterView an empty view with the no-result text, so an empty result
    // shows a message instead of a blank list.
    constructEmptyView((AdapterView<?>) resultList.getRefreshableView(), getResources().getString(R.string.group_not_search_result), null);
  }
  
  public static void start(Context from)
  {
    Intent activity = new Intent(from, GroupSearchActivity.class);
    
    ViewEffectUtils.startActivityWithAnimation(from, activity, Direction.NONE); 
  }
   
  void loadSearchResult(boolean isRefresh)
  {
    // Even with nothing to search for, the pull-to-refresh state still has to be ended, or the
    // list stays in its refreshing state.
    if ( keyword == null || keyword.length() <= 0 )
    {
      resultList.onRefreshComplete(); 
      return;
    }
    
    int targetPage ; 
    if ( isRefresh )
    {
      targetPage = 1; 
    }
    else
    {
      int groupSize = groups.size(); 
      // The next page comes from the count already held, at ten per page. 20 groups gives
      // 20/10+1+0 = page 3, and 25 groups gives 2+1+1 = page 4.
      targetPage = groupSize/10 + 1 + (groupSize%10>0?1:0);       
    }
    showLoading(true); 
    // The page size 10 passed here has to match the 10 used above to compute targetPage.
    GroupApi.searchGroupList(keyword, targetPage, 10, new SearchResponseCallback(this, isRefresh));    
  }
      

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState); 
    setContentView(R.layout.activity_group_search);    
    
    Injector.inject(this);
    initView();
  }  
}
