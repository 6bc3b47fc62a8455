/*
 * Grid of books, either newly released titles (type 0) or the books of one category chosen by sort
 * id. onCreate reads the extras, sets the title and a three-column pull-to-refresh grid, then
 * loadData picks the API call and callback by type. The adapter, listeners and callbacks all
 * receive this activity. purchaseBook starts a buy request answered by BookUnlockCallback. Closing
 * a type 0 list opens LibiaryActivity.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.BuySceneRequest;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDStoryModel;
import com.branelia.network.response.SceneCategoryResponse;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * 图书列表
 */
public class BookListActivity extends BaseFragmentActivity {
	BookListAdapter adapter;
	BookAdapterHolder tappedHolder;
	@ResId(R.id.titlebar_title)
	private TextView titleView;
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.booklist_pgv)
	PullToRefreshGridView gridView;
	ArrayList<HDStoryModel> bookList = new ArrayList<HDStoryModel>();
	
	private int type;
	private String groupPurchase;
	private SceneCategoryResponse sceneResponse;
	private String listName;
	
	private long sortId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booklist);
		Injector.inject(this);
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			 groupPurchase = intent.getStringExtra("group_purchase");
			 type = intent.getIntExtra("type", 0);
			 sortId = intent.getLongExtra("sort_id", 0);
			 listName = intent.getStringExtra("name");
			 // Fields stay at their defaults without extras: type 0, sortId 0 and null strings, so
			 // the new-release list is loaded.
			 sceneResponse = (SceneCategoryResponse) intent.getSerializableExtra("scene_category");
		}

		initViews();
	}

	private void initViews() {
		// Type 0 always gets the fixed new-release title. Other types use the passed name, and
		// without one they keep the layout's default title.
		if (type == 0) {
			titleView.setText("新书上线");
		} else {
			if(null != listName) {
				titleView.setText(listName);
			}
		}

		backButton.setOnClickListener(new BookListCloseListener(this));
		adapter = new BookListAdapter(this, this);
		// Mode.BOTH enables pulling at both the top and the bottom of the grid.
		gridView.setMode(Mode.BOTH);
		gridView.getRefreshableView().setNumColumns(3);
		gridView.getRefreshableView().setAdapter(adapter);
		gridView.setOnItemClickListener(new BookListItemClickListener(this));

		loadData();
	}
	
	/**
	 * Sets only type, scene_category and group_purchase; sort_id and name fall back to 0 and null
	 * in onCreate, so type 0 is the case that needs nothing more.
	 */
	public static void start(Context context,int type,SceneCategoryResponse sceneResponse,String groupPurchase){
		Intent intent = new Intent(context, BookListActivity.class);
		intent.putExtra("type",type);
		intent.putExtra("scene_category",sceneResponse);
		intent.putExtra("group_purchase",groupPurchase);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	final void purchaseBook(HDStoryModel book) {
		long sceneId = book.sceneId;
		// The price is sent as the decimal text of money, for example 12 becomes "12".
		String price = book.money + "";

		showLoading(true);
		BuySceneRequest.buyScene(sceneId, price, new BookUnlockCallback(this));
	}

	final void loadData() {
		showLoading(true);
		// The two types use different callback classes, so each result shape is handled
		// separately.
		if (type == 0) {
			// 获取新上线
			SceneApi.getNewSceneList(new BookListCallback(this));
		} else {
			// 根据id加载
			SceneApi.getSceneListBySortid(sortId, new BookListCallback2(this));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy of a type 0 list, whether it was closed by the back button or
		// otherwise.
		if (type == 0) {
			LibiaryActivity.start(this);
		}
	}

}
