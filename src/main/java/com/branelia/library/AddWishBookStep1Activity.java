/*
 * First step of adding a wish book: a pull-to-refresh list of scene categories for the user's
 * class level. onCreate sets the layout, fills the @ResId fields, wires the title bar and adapter,
 * then starts the request. The adapter and the callback both receive this activity. The adapter
 * must be attached before the callback can fill it.
 */
package com.branelia.library;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.SceneCategoryGroupModel;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class AddWishBookStep1Activity extends BaseFragmentActivity {

	@ResId(R.id.titlebar_title)
	private TextView titleView;
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.group_addhomework_lv)
	private PullToRefreshListView listView;
	AddWishBookAdapter adapter;
	ArrayList<SceneCategoryGroupModel> categoryList = new ArrayList<SceneCategoryGroupModel>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_wish_book_step1);
		// The @ResId fields stay null until this runs, and initViews uses them at once, so it must
		// come after setContentView and before initViews.
		Injector.inject(this);
		initViews();
		loadData();
	}

	private void initViews() {
		titleView.setText(getResources().getString(R.string.add_wish_book));
		backButton.setOnClickListener(new AddWishBookBackListener(this));
		
		adapter = new AddWishBookAdapter(this, this);
		listView.setAdapter(adapter);
	}
	
	
	private void loadData(){
		showLoading(true);
		// The stored level defaults to 0 and is sent plus one. A stored value of 2 requests level
		// 3; with nothing stored, level 1 is requested.
		SceneApi.getCourseHomepage(SharedPreferencesUtils.getInt("app_user_class_level", 0) + 1, new SceneCategoryCallback(this));
	}
	
	
}
