/*
 * Builds one library class's story screen from the LibiaryClassModel passed to newInstance. On
 * view creation it reads that model back from the arguments and, when there are banners, adds a
 * banner header with one page-indicator point per banner. It then attaches StoryAdapter and the
 * touch and scroll listeners to the list and starts the first load. loadData asks SceneApi for the
 * class's scene sorts, and SceneSortListCallback receives the reply.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.LibiaryClassModel;
import com.branelia.network.model.SceneBannerModel;
import com.branelia.network.model.SceneSortModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * One library class: its banners on top, then one row of stories per scene sort.
 */
public class LibiaryStoryFragment extends BaseFragment {

	@ResId(R.id.story_lv)
	private ListView storyListView;

	LibiaryClassModel category;
	ArrayList<SceneBannerModel> bannerList;
	ArrayList<ImageView> bannerPoints = new ArrayList<ImageView>();
	ArrayList<SceneSortModel> sceneSortList = new ArrayList<SceneSortModel>();
	StoryAdapter storyAdapter;
	float contentHeight;
	int heightCalcCount;
	long lastSortId;
	long lastSceneId;

	/**
	 * Stores the category in the fragment arguments, which Android keeps when it recreates the
	 * fragment, rather than in a field that would be lost.
	 */
	public static LibiaryStoryFragment newInstance(LibiaryClassModel category) {
		LibiaryStoryFragment fragment = new LibiaryStoryFragment();
		Bundle args = new Bundle();
		args.putSerializable("category", category);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_libiary_story, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run first, because it fills the @ResId fields such as storyListView that the code
		// below uses.
		Injector.inject(this, view);
		category = (LibiaryClassModel) getArguments().getSerializable("category");
		bannerList = category.bannerlist;

		if (bannerList != null && bannerList.size() > 0) {
			View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_libiary_banner, null);
			ViewPager bannerPager = (ViewPager) header.findViewById(R.id.banner_pager);
			LinearLayout pointLayout = (LinearLayout) header.findViewById(R.id.banner_points);
			// Emptied first because the fragment outlives its view; without this, a recreated view
			// would keep the points of the old header as well.
			bannerPoints.clear();
			for (int i = 0; i < bannerList.size(); i++) {
				ImageView point = new ImageView(getActivity());
				// The first point gets a different drawable from the rest, since page 0 is the
				// page shown first.
				point.setImageResource(i == 0 ? R.drawable.banner_point_selector : R.drawable.banner_point);
				pointLayout.addView(point);
				bannerPoints.add(point);
			}
			bannerPager.setAdapter(new BannerPagerAdapter(this, getActivity()));
			bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
			storyListView.addHeaderView(header);
		}

		storyAdapter = new StoryAdapter(this, getActivity());
		storyListView.setAdapter(storyAdapter);
		storyListView.setOnTouchListener(new StoryTouchListener(this));
		storyListView.setOnScrollListener(new StoryScrollListener(this));
		loadData(true);
	}

	/**
	 * Reloads this class's scene sorts; refresh replaces the rows shown.
	 */
	final void loadData(boolean refresh) {
		showLoading(true);
		SceneApi.getScenesortListByTypeid(category.typeid, new SceneSortListCallback(this, refresh));
	}
}
