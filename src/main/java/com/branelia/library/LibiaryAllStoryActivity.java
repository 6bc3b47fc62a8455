/*
 * Sets up the all-stories screen. After injection, the header buttons and the pull-to-refresh list
 * are wired to small listener classes that hold this activity, and the first page is requested.
 * The scenes list is package-visible so that other classes can fill it, and loadScenes reads its
 * size to work out which page comes next.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.SceneSortModel;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 全部故事: every scene sort, newest first, a page of ten sorts at a time.
 */
public class LibiaryAllStoryActivity extends BaseFragmentActivity {

	@ResId(R.id.allstory_back)
	private View backButton;
	@ResId(R.id.allstory_search)
	private View searchButton;
	@ResId(R.id.allstory_collect)
	private View collectButton;
	@ResId(R.id.allstory_group_purchase)
	private View groupPurchaseButton;
	@ResId(R.id.allstory_plv)
	PullToRefreshListView storyListView;

	SortListAdapter storyAdapter;
	/**
	 * Whatever fills this list must hold only sorts that were actually loaded, because its size
	 * decides the next page number.
	 */
	ArrayList<SceneSortModel> scenes = new ArrayList<SceneSortModel>();

	public static void start(Context context) {
		Intent intent = new Intent(context, LibiaryAllStoryActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_libiary_allstory);
		// This must run after setContentView so that the annotated views can be found; the
		// listener wiring below reads those fields.
		Injector.inject(this);

		backButton.setOnClickListener(new AllStoryBackClickListener(this));
		searchButton.setOnClickListener(new AllStorySearchClickListener(this));
		collectButton.setOnClickListener(new AllStoryCollectClickListener(this));
		groupPurchaseButton.setOnClickListener(new AllStoryGroupPurchaseClickListener(this));

		storyAdapter = new SortListAdapter(this, this);
		// BOTH allows a pull down from the top and a pull up from the bottom.
		storyListView.setMode(PullToRefreshBase.Mode.BOTH);
		storyListView.setAdapter(storyAdapter);
		storyListView.setOnRefreshListener(new AllStoryRefreshListener(this));
		loadScenes(true);
	}

	/**
	 * A refresh asks for page 1; otherwise the page after the sorts loaded, e.g. 10 give page 2.
	 */
	void loadScenes(boolean refresh) {
		// Integer division sets the page. For example, 25 sorts give 25 / 10 + 1 = 3, and 15 sorts
		// give page 2 again.
		int page = refresh ? 1 : scenes.size() / 10 + 1;
		showLoading(true);
		// The page size of 10 must match the divisor above, or pages would overlap or be skipped.
		SceneApi.getNewScenesortList(page, 10, new AllStoryListCallback(this, refresh));
	}
}
