/*
 * Shows the user's children song sheets in a pull-to-refresh list, under a header with the most
 * recently played song and radio. Play history is copied from MooerCacheManager into songs on view
 * creation and on every resume, while the header reads it only once, when it is built. Three
 * observer objects registered in onViewCreated hand events back to this fragment. Like the other
 * Moore pages, it reports page views through the shared MooreHomeActivity.lastPage.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.HistoryClearEvent;
import com.branelia.event.IntegerEventListener;
import com.branelia.event.SongEventListener;
import com.branelia.library.MooreHomeActivity;
import com.branelia.manager.MooerCacheManager;
import com.branelia.network.api.SongSheetRequest;
import com.branelia.network.model.MooerRadioModel;
import com.branelia.network.model.MooerSheetModel;
import com.branelia.network.model.MooerSongModel;
import com.branelia.network.response.MooerSongListResponse;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreMyFragment extends BaseFragment {

	/**
	 * 听歌主页
	 */
	@ResId(R.id.go_play)
	private ImageView goPlayButton;

	@ResId(R.id.moore_my_plv)
	PullToRefreshListView myList;

	@ResId(R.id.not_collect_layout)
	LinearLayout notCollectLayout;
	MyFragmentSheetAdapter adapter;
	/**
	 * The last history read from the cache; it serves only as the source for songs.
	 */
	private MooerSongListResponse historySongList;
	private View headerView;
	private ImageView searchButton;
	private LinearLayout latelyPlayLayout;
	private ImageView latelyPlayCover;
	private TextView latelyPlayName;
	private TextView latelyPlayNum;
	private LinearLayout radioLatelyPlayLayout;
	private ImageView radioLatelyPlayCover;
	private TextView radioLatelyPlayName;

	public static MooreMyFragment newInstance() {
		return new MooreMyFragment();
	}

	/**
	 * sheets backs the paged sheet list; songs holds the play history copied from the cache, whose
	 * first entry and size fill the header.
	 */
	ArrayList<MooerSheetModel> sheets = new ArrayList<MooerSheetModel>();
	ArrayList<MooerSongModel> songs = new ArrayList<MooerSongModel>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_moore_my, null);
	}

	/**
	 * No in-flight check: each call shows the indicator and asks for ten sheets, and 15 held
	 * sheets give 1 + 1 + 1 = page 3.
	 */
	final void loadData(boolean clear) {
		int page = 1;
		if (!clear) {
			int size = sheets.size();
			page = 1 + size / 10 + (size % 10 > 0 ? 1 : 0);
		}
		showLoading(true);
		SongSheetRequest.getChildrenSongSheetList(page, 10, new MySheetListCallback(this, clear));
	}

	private void initViews() {
		goPlayButton.setOnClickListener(new MyFragmentHomeClickListener(this));

		initHeader();
		adapter = new MyFragmentSheetAdapter(this, getActivity());
		myList.setAdapter(adapter);
		// headerView is built in initHeader, which must run before the header is added here.
		myList.getRefreshableView().addHeaderView(headerView);
		myList.setOnRefreshListener(new MyFragmentRefreshListener(this));

		// The first page is requested with clear set.
		loadData(true);
	}

	private void initHeader() {
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_moore_my_head, null);
		searchButton = (ImageView) headerView.findViewById(R.id.item_moore_search);
		latelyPlayLayout = (LinearLayout) headerView.findViewById(R.id.lately_play_layout);
		latelyPlayCover = (ImageView) headerView.findViewById(R.id.lately_play_cover);
		latelyPlayName = (TextView) headerView.findViewById(R.id.lately_play_name);
		latelyPlayNum = (TextView) headerView.findViewById(R.id.lately_play_num);
		radioLatelyPlayLayout = (LinearLayout) headerView.findViewById(R.id.radio_lately_play_layout);
		radioLatelyPlayCover = (ImageView) headerView.findViewById(R.id.radio_lately_play_cover);
		radioLatelyPlayName= (TextView) headerView.findViewById(R.id.radio_lately_play_name);
		// Filled only when history exists at build time; with an empty list the header keeps its
		// layout defaults.
		if (songs != null && songs.size() > 0) {
	        MooerSongModel song = songs.get(0);
	        ImageProxy.displayImage(latelyPlayCover, song.coverPath);
	        // Concatenation makes setText take text, since an int on its own would be read as a
	        // resource id.
	        latelyPlayNum.setText("" + songs.size());
	        latelyPlayName.setText(song.title);
		}
		
		MooerRadioModel mooerRadioModel = MooerCacheManager.getInstance().getLatestRadio();
		// The radio row is filled only when the cache holds a latest radio.
		if(mooerRadioModel != null){
			ImageProxy.displayImage(radioLatelyPlayCover, mooerRadioModel.coverPath);
			radioLatelyPlayName.setText(mooerRadioModel.title);
		}

		searchButton.setOnClickListener(new MyFragmentSearchClickListener(this));

		latelyPlayCover.setOnClickListener(new MyFragmentPlayClickListener(this));
		latelyPlayLayout.setOnClickListener(new MyFragmentHistoryClickListener(this));
		radioLatelyPlayLayout.setOnClickListener(new MyFragmentHomeClickListener2(this));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);

		// Field initializers have already created the three observers, so they are registered with
		// the base class before any data is loaded.
		addAutoUnregisterObserver(songObserver);
		addAutoUnregisterObserver(sheetObserver);
		addAutoUnregisterObserver(radioObserver);

		// History is loaded before initViews because initHeader reads songs to fill the
		// lately-played row; in the other order the header would start empty.
		loadHistory();
		initViews();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// lastPage is null until some Moore page has recorded itself, and then nothing is
			// reported.
			if (MooreHomeActivity.lastPage != null) {
				StatsReporter.getInstance().reportPageView((BaseFragmentActivity) getActivity(),
						StatsKeys.p9Key, MooreHomeActivity.lastPage);
			}
			// Recorded after the report so the next page shown names this one as its source.
			MooreHomeActivity.lastPage = StatsKeys.p9Key;
		}
	}

	/**
	 * Each observer gets the fragment so it can call back into it.
	 */
	private SongEventListener songObserver = new MyFragmentRefreshObserver(this);

	private HistoryClearEvent radioObserver = new MyFragmentDataObserver(this);

	private IntegerEventListener sheetObserver = new MyFragmentCountObserver(this);

	@Override
	public void onResume() {
		// On every return the history is re-read and the list redrawn; the header views filled in
		// initHeader are not updated here.
		super.onResume();
		loadHistory();
		// adapter stays null until initViews has run.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	final void loadHistory() {
		historySongList = MooerCacheManager.getInstance().getHistorySongList();
		// A null history leaves songs as it was; otherwise its contents are replaced rather than
		// appended to.
		if (historySongList != null) {
			songs.clear();
			songs.addAll(historySongList.list);
		}
	}
}
