/*
 * Shows a paged, pull-to-refresh rank list (list type 1 from RankApi) on a background taken from
 * the arguments, plus popups tied to visibility. loadData works out the next page from the rows
 * already in rankList and uses isLoading and hasMore to skip overlapping or needless requests; the
 * refresh and scroll listeners call back into it. setUserVisibleHint shows a weekly rank popup, or
 * otherwise a one-time icon hint, and stores what was shown in shared preferences.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.RankApi;
import com.branelia.network.model.HDRankModel;
import com.branelia.utility.DateUtils;
import com.branelia.widget.RankPopupWindow;
import com.branelia.widget.swipelayout.RankClickIconPopupWindow;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MedalRankFragment extends BaseFragment {

	@ResId(R.id.medalranklist)
	PullToRefreshListView medalRankList;
	@ResId(R.id.myrank)
	TextView myRankView;
	@ResId(R.id.bg)
	private RelativeLayout background;

	MedalRankAdapter adapter;
	ArrayList<HDRankModel> rankList = new ArrayList<HDRankModel>();

	/**
	 * Checked before the one-time icon hint; only while it is false can that hint appear.
	 */
	boolean hintShown = false;

	private void initList() {
		adapter = new MedalRankAdapter(this);
		medalRankList.setAdapter(adapter);
		medalRankList.setOnRefreshListener(new RankRefreshListener(this));
		medalRankList.setOnScrollListener(new GyListScrollListener(10,
				new RankRefreshRunnable(this)));
	}

	/**
	 * Guards loadData against starting a second request while this flag is set.
	 */
	boolean isLoading = false;
	/**
	 * Reset to true by every clearing load; while it is false, loads that pass showLoading false
	 * send nothing.
	 */
	boolean hasMore = true;

	final void loadData(boolean clear, boolean showLoading) {
		if (isLoading) {
			return;
		}
		isLoading = true;

		if (clear) {
			hasMore = true;
		}

		// A load without the loading indicator stops here once no more pages are expected; a call
		// with the indicator still goes out even when hasMore is false.
		if (!showLoading && !hasMore) {
			isLoading = false;
			return;
		}

		int page = 1;
		if (!clear) {
			int size = rankList.size();
			// Page number from the rows held at ten per page: 0 rows give page 1, 20 rows give 1 +
			// 2 + 0 = 3, and 25 rows give 1 + 2 + 1 = 4.
			page = 1 + size / 10 + (size % 10 > 0 ? 1 : 0);
		}
		if (showLoading) {
			showLoading(true);
		}
		// The callback receives the same flags and page, so the response is handled with the
		// settings of this call.
		RankApi.getRankList(1, page, 10,
				new RankCallback(this, showLoading, clear, page));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_medalrank, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		// 初始化后再做数据请求
		background.setBackgroundResource(getArguments().getInt("extra0"));
		initList();
		loadData(true, true);
		// a page made visible before it was attached shows its popup now
		if (getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// getActivity() is null before attachment, which is why onViewCreated repeats this call
		// once the page is attached.
		if (isVisibleToUser && getActivity() != null) {
			// 每周只显示一次
			int preIndex = SharedPreferencesUtils.getInt("week_medal", -1);
			int currentIndex = DateUtils.getWeekOfYear();
			// The popup and page-view report happen only when the current week number differs
			// from the stored one.
			if (currentIndex != preIndex) {
				RankPopupWindow window = new RankPopupWindow(getActivity(), 1);
				window.setOnDismissListener(new RankPopupDismissListener(this));
				window.showAtLocation(getActivity().getWindow().getDecorView().getRootView(),
						Gravity.NO_GRAVITY, 0, 0);

				// The week is recorded only after the popup is shown, so the next visible call in
				// the same week takes the hint branch instead.
				SharedPreferencesUtils.putInt("week_medal", DateUtils.getWeekOfYear());

				StatsReporter.getInstance().reportPageView((BaseFragmentActivity) getActivity(),
						StatsKeys.jpKey, "奖牌榜");
			} else if (!hintShown) {
				// 第一次
				if (SharedPreferencesUtils.getBoolean("rank_hint", true)) {
					RankClickIconPopupWindow window = new RankClickIconPopupWindow(getActivity());
					window.showAtLocation(getActivity().getWindow().getDecorView().getRootView(),
							Gravity.NO_GRAVITY, 0, 0);
					SharedPreferencesUtils.putBoolean("rank_hint", false);
				}
			}
		}
	}

}
