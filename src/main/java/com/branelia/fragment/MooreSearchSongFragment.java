/*
 * Lists songs that match a search key in a pull-to-refresh list, with the key and a type taken
 * from the arguments that newInstance writes. loadSongs asks SongSheetRequest for ten songs per
 * page. It passes SearchSongCallback the refresh flag and the key that the request used, so
 * results can be matched to their search.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.SongSheetRequest;
import com.branelia.network.model.MooerSongModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreSearchSongFragment extends BaseFragment {

	@ResId(R.id.search_song_plv)
	PullToRefreshListView songListView;
	SearchSongAdapter songAdapter;
	
	@ResId(R.id.notresult_layout)
	LinearLayout emptyLayout;

	String searchKey = "";
	int searchType = 0;

	int pageIndex;

	ArrayList<MooerSongModel> songList = new ArrayList<MooerSongModel>();

	/**
	 * The key and type travel in the arguments, which Android keeps when it recreates the
	 * fragment.
	 */
	public static MooreSearchSongFragment newInstance(String searchKey, int searchType) {
		MooreSearchSongFragment fragment = new MooreSearchSongFragment();
		Bundle args = new Bundle();
		args.putString("search_key", searchKey);
		args.putInt("type", searchType);
		fragment.setArguments(args);

		return fragment;
	}

	private void initList() {
		songAdapter = new SearchSongAdapter(this, getActivity());
		songListView.setAdapter(songAdapter);
		songListView.setOnRefreshListener(new SearchSongRefreshListener(this));

		loadSongs(true, searchKey);
	}

	/**
	 * Stores the key for later page loads. A refresh starts at page 1. A further load asks for
	 * songList.size() / 10 + 1, plus one when the last page is partial: 10 songs ask for page 2,
	 * 15 ask for page 3.
	 */
	public void loadSongs(boolean isRefresh, String key) {
		this.searchKey = key;

		int pageIndex = 1;
		if (!isRefresh) {
			pageIndex = songList.size() / 10 + 1
					+ (songList.size() % 10 > 0 ? 1 : 0);
		}

		showLoading(true);
		SongSheetRequest.getSearchSongList(key, pageIndex, 10,
				new SearchSongCallback(this, isRefresh, key));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search_song, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			// Read before initList starts the first load; the defaults are an empty key and type
			// 0.
			searchKey = args.getString("search_key", "");
			searchType = args.getInt("type", 0);
		}

		Injector.inject(this, view);
		initList();
	}
}
