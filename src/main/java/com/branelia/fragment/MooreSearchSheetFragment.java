/*
 * Lists song sheets that match a search key in a pull-to-refresh list; the key is read from the
 * fragment arguments. loadSheets asks SongSheetRequest for ten results per page and tells
 * SearchSheetCallback whether the list is being refreshed. The adapter and the refresh listener
 * are both built with this fragment.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.SongSheetRequest;
import com.branelia.network.model.MooerSheetModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreSearchSheetFragment extends BaseFragment {

	@ResId(R.id.search_sheet_plv)
	PullToRefreshListView searchListView;
	SearchSheetAdapter resultAdapter;
	
	@ResId(R.id.notresult_layout)
	LinearLayout emptyLayout;

	String searchKey = "";

	ArrayList<MooerSheetModel> sheetList = new ArrayList<MooerSheetModel>();

	public static MooreSearchSheetFragment newInstance(String searchKey) {
		MooreSearchSheetFragment fragment = new MooreSearchSheetFragment();
		Bundle args = new Bundle();
		args.putString("search_key", searchKey);
		fragment.setArguments(args);

		return fragment;
	}

	private void initList() {
		resultAdapter = new SearchSheetAdapter(this, getActivity());
		searchListView.setAdapter(resultAdapter);
		searchListView
				.setOnRefreshListener(new SearchSheetRefreshListener(this));

		loadSheets(true, searchKey);
	}

	/**
	 * Stores the key so later page loads reuse it. A refresh asks for page 1. Otherwise the page
	 * is one past the number of full pages, plus one more when the last page is partial: 20 sheets
	 * ask for page 3, 25 ask for page 4.
	 */
	public void loadSheets(boolean isRefresh, String key) {
		this.searchKey = key;

		int pageIndex = 1;
		if (!isRefresh) {
			pageIndex = sheetList.size() / 10 + 1
					+ (sheetList.size() % 10 > 0 ? 1 : 0);
		}

		showLoading(true);
		SongSheetRequest.getSearchSongSheetList(key, pageIndex, 10,
				new SearchSheetCallback(this, isRefresh));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search_sheet, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			// Read before initList, because its first load uses the key. A missing key leaves an
			// empty search.
			searchKey = args.getString("search_key", "");
		}

		Injector.inject(this, view);
		initList();
	}
}
