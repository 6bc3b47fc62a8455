/*
 * Shows a paged list of visit records for the app's default child, loaded through FocusApi. The
 * list can be refreshed by pulling it, and the next page is fetched while scrolling.
 * VisitorListCallback is handed both flags of each request. loadData's loading and hasMore fields
 * keep requests from overlapping and stop paging once no more data is expected.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.ChildUpdateListener;
import com.branelia.network.api.FocusApi;
import com.branelia.network.model.HDChildrenModel;
import com.branelia.utility.ResourceUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 足迹Fragment
 */
public class TraceFragment extends BaseFragment {

	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.trace_lv)
	PullToRefreshListView traceListView;

	TraceAdapter adapter;

	/**
	 * Rows loaded so far; its size is what loadData uses to pick the next page number.
	 */
	ArrayList<HDChildrenModel> children = new ArrayList<HDChildrenModel>();

	private long childId;

	private ChildUpdateListener observer = new TraceChildObserver(this);

	boolean loading = false;// 加载中

	boolean hasMore = true;// 是否有更多数据

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_trace, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);

		// The child id is read once, when the view is created, and every later request uses it.
		childId = AppState.getInstance().getDefaultChildId();

		initViews();

		loadData(true, true);

		addAutoUnregisterObserver(observer);
	}

	private void initViews() {
		titleText.setText(ResourceUtils.getString(R.string.app_str1057));
		backButton.setOnClickListener(new TraceBackClickListener(this));
		adapter = new TraceAdapter(this, getActivity());
		traceListView.setAdapter(adapter);

		traceListView.setOnRefreshListener(new TraceRefreshListener(this));
		// Scroll-driven paging runs TraceRefreshRunnable; pulling the list uses
		// TraceRefreshListener instead.
		traceListView.setOnScrollListener(new GyListScrollListener(10, new TraceRefreshRunnable(this)));
	}

	final void loadData(boolean refresh, boolean showLoading) {
		if (!loading) {
			// While a request is in flight, further calls are ignored; this method clears the flag
			// itself only when it sends nothing.
			loading = true;

			if (refresh) {
				hasMore = true;
			}

			// A non-refresh call without a spinner sends nothing once hasMore is false.
			if (showLoading || hasMore) {
				int page = 1;
				if (!refresh) {
					// Pages hold 10 rows, so 20 rows give page 2+1 = 3; a partial last page adds
					// one more, so 25 rows give 2+1+1 = 4.
					page = children.size() / 10 + 1 + (children.size() % 10 > 0 ? 1 : 0);
				}

				if (showLoading) {
					showLoading(true);
				}
				FocusApi.getVisitedList(childId, page, 10, new VisitorListCallback(this, showLoading, refresh));
			} else {
				loading = false;
			}
		}
	}
}
