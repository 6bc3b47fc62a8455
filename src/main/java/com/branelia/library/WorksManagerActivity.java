/*
 * Shows a user's works in two tabs, published and unpublished, each backed by its own fragment.
 * FragmentTabController switches fragments in the shared container when a tab layout is tapped and
 * reports the chosen index to WorksManagerIndexListener. The selectTab method then recolours the
 * tab titles and moves the underline.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.adapter.FragmentTabController;
import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.PublishWorksFragment;
import com.branelia.fragment.UnpublishWorksFragment;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class WorksManagerActivity extends BaseFragmentActivity {
	
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;
	
	@ResId(R.id.publishlayout)
	private RelativeLayout publishLayout;
	@ResId(R.id.workspublish)
	private TextView publishText;
	@ResId(R.id.publishline)
	private View publishLine;
	
	@ResId(R.id.unpublishlayout)
	private RelativeLayout unpublishLayout;
	@ResId(R.id.worksunpublish)
	private TextView unpublishText;
	@ResId(R.id.unpublishline)
	private View unpublishLine;
	
	private FragmentTabController fragmentAdapter;
	private ArrayList<BaseFragment> fragments = new ArrayList<BaseFragment>();
	private ArrayList<View> tabViews = new ArrayList<View>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_worksmanager);
		Injector.inject(this);
		initView();
	}
	
	private void initView(){
		this.titleText.setText(R.string.works_share);
		backButton.setOnClickListener(new WorksManagerCloseListener(this ));

		// Tab views and fragments are added in the same order, so index 0 is published and index 1
		// is unpublished in both lists.
		tabViews.add(this.publishLayout);
		tabViews.add(this.unpublishLayout);
		
		PublishWorksFragment fragment1 = new PublishWorksFragment();
		UnpublishWorksFragment fragment2 = new UnpublishWorksFragment();
		
		fragments.add(fragment1);
		fragments.add(fragment2);
		
		// The final argument selects tab 0, published, as the starting tab.
		fragmentAdapter = new FragmentTabController(this, fragments, R.id.worksfragment_layout, tabViews, 0);
		fragmentAdapter.setAnalyticsType(1);
		fragmentAdapter.setListener(new WorksManagerIndexListener(this));
	}
	
	public static void start(Context context){
		Intent intent = new Intent(context,WorksManagerActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}
	
	/**
	 * Index 1 highlights the unpublished tab; any other index, including values out of range,
	 * highlights the published tab.
	 */
	public void selectTab (int index){
		if(index == 1 ){
			this.publishText.setTextColor( getResources().getColor(R.color.gray01));
			this.publishLine.setVisibility(View.INVISIBLE);
			
			this.unpublishText.setTextColor( getResources().getColor(R.color.parentmode_btn_title));
			this.unpublishLine.setVisibility(View.VISIBLE);
		}
		else{
			this.unpublishText.setTextColor( getResources().getColor(R.color.gray01));
			this.unpublishLine.setVisibility(View.INVISIBLE);
			
			this.publishText.setTextColor( getResources().getColor(R.color.parentmode_btn_title));
			this.publishLine.setVisibility(View.VISIBLE);
		}
	}

}
