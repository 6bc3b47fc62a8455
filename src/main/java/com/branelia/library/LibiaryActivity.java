package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.branelia.fragment.LibiaryStoryFragment;
import com.branelia.manager.LibiaryCacheManager;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.response.LibiaryClassResponse;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * 书库: one page of stories per library class, with the title bar sliding away as the stories
 * scroll.
 */
public class LibiaryActivity extends BaseFragmentActivity {

	/**
	 * Name of the class shown last, so the library reopens on it. Search clears it.
	 */
	public static String currentTitle;

	@ResId(R.id.libiary_title_layout)
	View titleLayout;
	@ResId(R.id.libiary_hint_layout)
	View hintLayout;
	@ResId(R.id.libiary_pager)
	private ViewPager pager;
	@ResId(R.id.libiary_back)
	private View backButton;
	@ResId(R.id.libiary_search)
	private View searchButton;
	@ResId(R.id.libiary_collect)
	private View collectButton;
	@ResId(R.id.libiary_group_purchase)
	private View groupPurchaseButton;
	@ResId(R.id.libiary_moore_home)
	private View mooreHomeButton;

	ArrayList<LibiaryClassModel> classModels = new ArrayList<LibiaryClassModel>();
	ArrayList<Fragment> storyFragments = new ArrayList<Fragment>();
	ArrayList<String> tabTitles = new ArrayList<String>();
	int pendingCount = 0;
	String groupPurchase;

	// Swipe state kept by LibraryGestureListener
	float swipeStartX;
	float swipeStartY;
	float swipeEndX;
	float swipeEndY;
	float swipeMinDistance;

	private LibraryPagerAdapter pagerAdapter;
	private GestureDetector gestureDetector;

	public static void start(Context context) {
		Intent intent = new Intent(context, LibiaryActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_libiary);
		Injector.inject(this);

		groupPurchase = SharedPreferencesUtils.getString("groupPurchase", null);
		backButton.setOnClickListener(new BackClickListener2(this));
		searchButton.setOnClickListener(new SearchClickListener(this));
		collectButton.setOnClickListener(new CollectClickListener(this));
		groupPurchaseButton.setOnClickListener(new GroupPurchaseClickListener(this));
		mooreHomeButton.setOnClickListener(new MooreHomeClickListener(this));
		hintLayout.setOnClickListener(new HintDismissListener(this));
		// The hint shows until it has been dismissed once.
		hintLayout.setVisibility(SharedPreferencesUtils.getInt("library_hint", 0) == 100 ? View.GONE : View.VISIBLE);

		gestureDetector = new GestureDetector(this, new LibraryGestureListener(this, getResources().getDimension(R.dimen.px_94)));
		pagerAdapter = new LibraryPagerAdapter(this, getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new PageChangeListener(this));

		// A class list already loaded this run is shown at once; otherwise it is requested.
		LibiaryClassResponse cached = LibiaryCacheManager.getInstance().getClassResponse();
		if (cached != null && cached.classModels != null && cached.classModels.size() > 0) {
			classModels.addAll(cached.classModels);
			setupTabs();
		} else {
			showLoading(true);
			SceneApi.getLibraryClassList(new ClassListCallback(this));
		}
	}

	/**
	 * One page per class. The first page shown is the class named currentTitle, else the current
	 * type, else the first.
	 */
	final void setupTabs() {
		storyFragments.clear();
		tabTitles.clear();
		int selected = 0;
		int typeId = LibiaryCacheManager.getInstance().getCurTypeId();
		for (int i = 0; i < classModels.size(); i++) {
			LibiaryClassModel model = classModels.get(i);
			storyFragments.add(LibiaryStoryFragment.newInstance(model));
			tabTitles.add(model.name);
			if (currentTitle != null ? currentTitle.equals(model.name) : model.typeid == typeId) {
				selected = i;
			}
		}
		pagerAdapter.notifyDataSetChanged();
		pager.setCurrentItem(selected);
		pendingCount = selected;
	}

	/**
	 * Touches on a story list taller than the screen slide the title bar.
	 */
	public void handleSwipe(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (pendingCount < tabTitles.size()) {
			currentTitle = tabTitles.get(pendingCount);
		}
	}
}
