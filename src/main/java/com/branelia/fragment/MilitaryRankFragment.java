/*
 * Shows a paged, pull-to-refresh rank list of list type 4 from RankApi, on a background taken from
 * the arguments. loadData works out the next page from the rows in rankList and uses isLoading and
 * hasMore to skip overlapping or needless requests. The refresh listener and the scroll task call
 * back into it, and MilitaryRankCallback receives the flags and the page.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.RankApi;
import com.branelia.network.model.HDRankModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MilitaryRankFragment extends BaseFragment {

	@ResId(R.id.militaryrank_list)
	PullToRefreshListView militaryRankList;
	@ResId(R.id.myrank)
	TextView myRankView;
	@ResId(R.id.bg)
	private RelativeLayout background;

	MilitaryRankAdapter adapter;
	ArrayList<HDRankModel> rankList = new ArrayList<HDRankModel>();

	private void initList() {
		adapter = new MilitaryRankAdapter(this);
		militaryRankList.setAdapter(adapter);
		militaryRankList.setOnRefreshListener(new MilitaryRankRefreshListener(this));
		militaryRankList
				.setOnScrollListener(new GyListScrollListener(10, new MilitaryRankRefreshTask(this)));
	}

	boolean isLoading = false;
	boolean hasMore = true;

	final void loadData(boolean clear, boolean showLoading) {
		// While isLoading is set, no new request starts; nothing in this method clears the flag
		// after sending.
		if (isLoading) {
			return;
		}
		isLoading = true;

		if (clear) {
			hasMore = true;
		}

		// Silent loads stop once hasMore is false; clear resets the flag first, so a refresh
		// always proceeds.
		if (!showLoading && !hasMore) {
			isLoading = false;
			return;
		}

		int page = 1;
		if (!clear) {
			int size = rankList.size();
			// Ten rows per page: 0 rows give page 1, 30 give 1 + 3 + 0 = 4, and 31 give 1 + 3 + 1
			// = 5.
			page = 1 + size / 10 + (size % 10 > 0 ? 1 : 0);
		}
		if (showLoading) {
			showLoading(true);
		}
		RankApi.getRankList(4, page, 10, new MilitaryRankCallback(this,
				showLoading, clear, page));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_militaryrank, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		// 初始化后再做数据请求
		background.setBackgroundResource(getArguments().getInt("extra0"));
		initList();
		loadData(true, true);
	}

}
