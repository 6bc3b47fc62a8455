/*
 * Shows, in a grid, the children passed in under "children_models", with a back button and an item
 * click listener. onCreate reads the list, then injects the views and calls initView.
 */
package com.branelia.library;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 已学习小朋友
 */
public class GroupYetLearnChildActivity extends BaseFragmentActivity
{
  @ResId(R.id.titlebar_back) private ImageView backButton; 
  @ResId(R.id.titlebar_title) private TextView titleView;  
  @ResId(R.id.yetlearn_childgride) private GridView childGrid;  
  /**
   * Has no initial list, unlike similar screens: it stays null when the intent has no extras.
   */
  ArrayList<HDChildrenModel> children; 
  private YetLearnChildAdapter adapter; 
  
  private void initView()
  {
    titleView.setText(getResources().getString(R.string.group_yetlearn_childrens)); 
    
    backButton.setOnClickListener(new YetLearnBackListener(this));
    adapter = new YetLearnChildAdapter(this,this);
    childGrid.setAdapter(adapter);
    childGrid.setOnItemClickListener(new YetLearnItemClickListener(this));    
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState); 
    setContentView(R.layout.activity_yetlearn_child);    
    
    Intent intent = getIntent();
    
    if ( intent.getExtras() != null )
    {
      children = (ArrayList<HDChildrenModel>) intent.getSerializableExtra("children_models");
    }
    
    // Must precede initView, which uses the injected title, back button and grid.
    Injector.inject(this);
    initView();
  }  
}
