/*
 * Looks up a child by a numeric id for the group whose id arrives in the intent. start puts the
 * group id under "group_id". onCreate injects the views, reads that id, then wires the list, the
 * clear button and the input listeners. searchChildren needs the shared keyword field to hold text
 * and its argument to parse as a long. Only then does it show the loading indicator and send one
 * lookup to GroupApi. Each early exit still ends the list's refresh state.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.GroupApi;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 根据id查找群成员
 */
public class GroupSearchChildrenByIdActivity extends BaseFragmentActivity
{
  @ResId(R.id.titlebar_back) private ImageView backButton; 
  @ResId(R.id.titlebar_title) private TextView titleView; 
  
  @ResId(R.id.sreach_children_input) EditText searchInput;
  @ResId(R.id.search_children_plv) PullToRefreshListView resultList;
  
  SearchChildrenAdapter adapter;
  
  @ResId(R.id.sreach_children_clearcontent) 
  ImageView clearButton;
  
  /**
   * Stays 0 when the intent has no extras, and getLongExtra also yields 0 when the key is missing.
   */
  long groupId; 
  
  /**
   * Starts empty rather than null, so searchChildren returns early until keyword is set to some
   * text.
   */
  String keyword = ""; 
  
  ArrayList<HDChildrenModel> children = new ArrayList<HDChildrenModel>();
  private void initView()
  {
    titleView.setText(getResources().getString(R.string.group_ring_invite)); 
    
    backButton.setOnClickListener(new SearchChildrenBackListener(this));    
    
    adapter = new SearchChildrenAdapter(this, this);
    resultList.setAdapter(adapter);
    
    resultList.setOnRefreshListener(new SearchChildrenRefreshListener(this));
    clearButton.setOnClickListener(new SearchChildrenClearListener(this));
    
    searchInput.addTextChangedListener(new SearchChildrenTextWatcher(this));
    searchInput.setOnEditorActionListener(new SearchChildrenEditorActionListener(this));
  }
  
  public static void start(Context from, long groupId)
  {
    Intent activity = new Intent(from, GroupSearchChildrenByIdActivity.class);
    
    activity.putExtra("group_id", groupId);
    
    ViewEffectUtils.startActivityWithAnimation(from, activity, Direction.NONE); 
  }
   
  /**
   * The guard checks keyword, not idString. idString is what gets sent; one that does not parse as
   * a decimal long makes no request.
   */
  final void searchChildren(String idString)
  {
    if ( keyword == null || keyword.length() <= 0 )
    {
      resultList.onRefreshComplete(); 
      return;
    }
    
    long showId;
    try
    {
      // Long.parseLong accepts an optional sign but no spaces or separators. "1024" gives 1024,
      // while " 1024" or "10.24" throw and end the search in the catch below.
      showId = Long.parseLong(idString);
    }
    catch (NumberFormatException e)
    {
      resultList.onRefreshComplete();
      return;
    }
    showLoading(true);
    GroupApi.searchChildrenByShowId(showId, new SearchChildrenResponseCallback(this));        
  }
      

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState); 
    setContentView(R.layout.activity_search_childrenbyid);    
    
    // Injection here comes before the intent is read. What matters is that it precedes initView,
    // which uses the injected views.
    Injector.inject(this);
    
    Intent intent = getIntent();
    
    if ( intent.getExtras() != null )
    {
      groupId = intent.getLongExtra("group_id", 0);
    }
    
    initView();
  }  
}
