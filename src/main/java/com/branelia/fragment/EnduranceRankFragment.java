/*
 * Shows the endurance ranking from RankApi, ten rows a page, over a background taken from the
 * arguments. onViewCreated wires pull-to-refresh, scrolling and the convert button, then loads
 * page 1 with the loading indicator. isLoading and canLoadMore are shared with the callback and
 * listeners, which feed rankModels and the adapter.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Endurance ranking (rank type 3), paged 10 rows at a time like the works ranking, with a button
 * that converts the child's endurance into coins. Arguments hold a background id under "extra0".
 */
public class EnduranceRankFragment extends BaseFragment {

	@ResId(R.id.endurancerank_list)
	PullToRefreshListView rankList;
	@ResId(R.id.myrank)
	TextView myRankText;
	@ResId(R.id.bg)
	private RelativeLayout background;
	@ResId(R.id.endurance_convert)
	private ImageView convertButton;

	EnduranceRankAdapter adapter;
	ArrayList<HDRankModel> rankModels = new ArrayList<HDRankModel>();
	/**
	 * While true, loadRank returns at once, so whatever ends a request must clear it.
	 */
	boolean isLoading = false;
	/**
	 * Every refresh resets it to true; while false, only a load with showLoading sends a request.
	 */
	boolean canLoadMore = true;

	/**
	 * Same rules as the works ranking: one request at a time, a refresh starts again at page 1.
	 */
	final void loadRank(boolean refresh, boolean showLoading) {
		if (isLoading)
			return;
		isLoading = true;
		if (refresh)
			canLoadMore = true;
		// Nothing will be sent, so the guard is released before returning.
		if (!(showLoading || canLoadMore)) {
			isLoading = false;
			return;
		}
		// With 10 rows this gives 1 + 1 + 0 = page 2; with 13 rows it gives 1 + 1 + 1 = page 3.
		int page = refresh ? 1 : rankModels.size() / 10 + 1 + ((rankModels.size() % 10 > 0) ? 1 : 0);
		if (showLoading)
			showLoading(true);
		// The page number is handed to the callback as well as to the request.
		RankApi.getRankList(3, page, 10, new EnduranceRankCallback(this, showLoading, refresh, page));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_endurancerank, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		// getArguments() must not be null; a missing "extra0" gives 0, which sets no background.
		background.setBackgroundResource(getArguments().getInt("extra0"));
		adapter = new EnduranceRankAdapter(this);
		rankList.setAdapter(adapter);
		rankList.setOnRefreshListener(new EnduranceRankRefreshListener(this));
		rankList.setOnScrollListener(new GyListScrollListener(10, new EnduranceRankReloadTask(this)));
		convertButton.setOnClickListener(new EnduranceRankConvertListener(this));
		loadRank(true, true);
	}
}
