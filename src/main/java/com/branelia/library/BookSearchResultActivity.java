/*
 * Searches books for the keyword passed in the intent and shows the results in a three-column
 * grid, 30 per page. Pull-to-refresh and the scroll listener both load pages through helper
 * classes that receive this activity. loadPage uses isLoading and hasMore to decide whether a
 * request may start. purchaseBook starts a buy request whose callback also receives the tapped
 * book.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.branelia.analytics.StatsKeys;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.BuySceneRequest;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDStoryModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;

/**
 * 搜书结果页
 * 
 * 
 */
public class BookSearchResultActivity extends BaseFragmentActivity {

	/**
	 * Shared by start and onCreate so the type extra is written and read under one key.
	 */
	private static String TYPE_KEY = "type";
	
	@ResId(R.id.back_layout)
	private RelativeLayout backLayout;

	@ResId(R.id.seatch_edit)
	EditText searchEdit;
	@ResId(R.id.search_btn)
	private ImageView searchButton;
	@ResId(R.id.searchresult_pgv)
	PullToRefreshGridView resultGrid;
	@ResId(R.id.notresult_layout)
	LinearLayout noResultLayout;
	SearchResultViewHolder tappedHolder;
	SearchResultAdapter adapter;
	String keyWord;
	int type;
	ArrayList<HDStoryModel> resultList = new ArrayList<HDStoryModel>();
	boolean isLoading = false;
	boolean hasMore = true;
	int currentPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchbook_result);
		setPageName(StatsKeys.p8Key);
		
		Injector.inject(this);
		Intent intent = getIntent();
		if (intent.getExtras() != null) {
			// Without extras, keyWord stays null and type 0 is used for the first request.
			keyWord  = intent.getStringExtra("key_word");
			type = intent.getIntExtra(TYPE_KEY, 0);
		}

		initViews();

		loadPage(true, true);

	}

	private void initViews() {
		backLayout.setOnClickListener(new BookSearchResultBackListener(this));
		searchButton.setOnClickListener(new SearchResultSearchClickListener(this));

		adapter = new SearchResultAdapter(this);
		resultGrid.setMode(Mode.BOTH);
		resultGrid.getRefreshableView().setNumColumns(3);
		resultGrid.getRefreshableView().setAdapter(adapter);
		resultGrid.setOnItemClickListener(new SearchResultItemClickListener(this));

		resultGrid.setOnRefreshListener(new SearchResultRefreshListener(this));
		resultGrid.setOnScrollListener(new GyListScrollListener(10, new SearchResultDelayedLoader(this)));
	}

	public static void start(Context context, String keyWord, int type) {
		Intent intent = new Intent(context, BookSearchResultActivity.class);
		intent.putExtra("key_word", keyWord);
		intent.putExtra(TYPE_KEY, type);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	final void purchaseBook(HDStoryModel book) {
		long sceneId = book.sceneId;
		String price = book.money + "";
		showLoading(true);

		BuySceneRequest.buyScene(sceneId, price, new UnlockResultCallback(this,book));
	}

	final void loadPage(final boolean isRefresh, final boolean showLoading) {
		// Until isLoading goes false again, every further call returns at once. Within this
		// method, only the early exit below clears it; the callback receives this activity.
		if (isLoading) {
			return;
		}
		isLoading = true;
		if (isRefresh) {
			// A refresh assumes more results exist again, so any earlier end-of-list state is
			// dropped.
			hasMore = true;
		}
		// Only silent loads, such as those from scrolling, stop at the end of the list. Calls that
		// show the loading view still send a request.
		if (!showLoading && !hasMore) {
			isLoading = false;
			return;
		}
		
		int pageNo = 1;
		if (isRefresh) {
			pageNo = 1;
		} else {
			int size = resultList.size();
			int num = size / 30 + 1;
			// For 30 loaded results, num is 2 with no remainder, so page 2 is asked. For 45, num
			// is 2 with remainder 15, so page 3. For 0, page 1.
			pageNo = size % 30 > 0 ? num + 1 : num;
		}

		int pageSize = 30;

		if (showLoading) {
			showLoading(true);
		}
		// The page number and both flags go to the callback so it can tell a refresh from an
		// appended page.
		SceneApi.getSearchSceneList(pageNo, pageSize, keyWord, new SearchBookCallback(this, showLoading, isRefresh, pageNo));

	}




}
