/*
 * Shows homework categories for a group so a teacher can add homework. start launches the screen
 * with the group id, onCreate reads that id, injects the views and calls initView. initView sets
 * up the title and the list adapter, then loadCategories requests categories for the stored user
 * class level through a callback that holds this activity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.SceneCategoryGroupModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class GroupAddHomeWorkActivity extends BaseFragmentActivity{
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleView;
	
	@ResId(R.id.group_addhomework_lv)
	private PullToRefreshListView homeworkList;
	AddHomeWorkTopAdapter adapter;
	
	/**
	 * Stays 0 when the intent carries no extras or no "group_id".
	 */
	long groupId;
	
	/**
	 * Package-visible list, created empty, that holds the category groups.
	 */
	ArrayList<SceneCategoryGroupModel> sceneCategories=new ArrayList<SceneCategoryGroupModel>();
	
	private void initView(){
		titleView.setText(getResources().getString(R.string.group_add_task));
		
		backButton.setOnClickListener(new GroupAddHomeWorkExitListener(this));
		
		adapter=new AddHomeWorkTopAdapter(this, this);
		homeworkList.setAdapter(adapter);
		
		// The request starts only after the adapter is attached to the list.
		loadCategories();
	}
	
	public static void start(Context cxt, long groupId) {
		Intent intent = new Intent(cxt, GroupAddHomeWorkActivity.class);
		intent.putExtra("group_id", groupId);
		ViewEffectUtils.startActivityWithAnimation(cxt, intent,
				Direction.HORIZONTAL);
	}
	
	/**
	 * 按用户班级等级获取分类
	 */
	private void loadCategories(){
		showLoading(true);
		// The stored level defaults to 0, and one is added before the request, so a user with no
		// stored level asks for level 1.
		SceneApi.getCourseHomepage(
				SharedPreferencesUtils.getInt("app_user_class_level", 0)+1,
				new GroupAddHomeWorkCategoriesCallback(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_addhomework);
		Intent intent = getIntent();
		if (intent.getExtras() != null)
			groupId=intent.getLongExtra("group_id", 0);
		// Injection runs before initView, which needs the injected views.
		Injector.inject(this);
		initView();
	}
	
}
