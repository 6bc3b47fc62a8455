/*
 * Shows a list of child models, handed over by the caller through the intent, in a four-column
 * grid with pull-to-refresh turned off. start packs the list under "children_models". onCreate
 * reads it back, injects the annotated views and only then builds the grid, because initView
 * touches those views.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * 支持所有分组成员查看
 */
public class GroupMoreChildrenActivity extends BaseFragmentActivity
{
  @ResId(R.id.titlebar_back) private ImageView backButton; 
  @ResId(R.id.titlebar_title) private TextView titleView; 
  
  @ResId(R.id.morechlidren_pgv) private PullToRefreshGridView childrenGrid;
 
  private MoreChildrenAdapter adapter;
    
  /**
   * Starts empty so the activity still has a list when it is opened with no extras at all.
   * onCreate replaces it with whatever the intent carries.
   */
  ArrayList<HDChildrenModel> childrenModels = new ArrayList<HDChildrenModel>(); 
  private void initView()
  {
    titleView.setText(getResources().getString(R.string.group_all_member)); 
    backButton.setOnClickListener(new MoreChildrenBackListener(this));    
    
    adapter = new MoreChildrenAdapter(this,this);
    // The grid only displays the list it was given, so pulling is disabled rather than wired to a
    // refresh listener.
    childrenGrid.setMode(Mode.DISABLED);
    childrenGrid.getRefreshableView().setNumColumns(4);

    childrenGrid.getRefreshableView().setAdapter(adapter);
  }
       
  public static void start(Context from, ArrayList<HDChildrenModel> models)
  {
    Intent activity = new Intent(from, GroupMoreChildrenActivity.class);
    // ArrayList is Serializable, so this uses the Serializable overload of putExtra. onCreate must
    // read it back with getSerializableExtra under the same key.
    activity.putExtra("children_models", models);
    ViewEffectUtils.startActivityWithAnimation(from, activity, Direction.HORIZONTAL); 
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState); 
    
    setContentView(R.layout.activity_morechildren);    
    
    Intent intent = getIntent();
    if ( intent.getExtras() != null )
    {
      childrenModels = (ArrayList<HDChildrenModel>) intent.getSerializableExtra("children_models");
    }
    
    // Must run before initView, which dereferences the @ResId fields this fills in.
    Injector.inject(this);
    initView();
  }  
}
