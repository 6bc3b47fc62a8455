/*
 * Shows a paged, pull-to-refresh list of song sheet groups under a search header and reports a
 * page view when the page becomes visible. loadData works out the next page from sheetGroups and
 * uses isLoading and hasMore to skip overlapping or needless requests; the refresh listener and
 * the scroll runnable call back into it. Page reporting shares the static
 * MooreHomeActivity.lastPage with the other Moore pages, so each report names the page the user
 * came from.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branelia.analytics.StatsKeys;
import com.branelia.analytics.StatsReporter;
import com.branelia.channelmobileteacher.R;
import com.branelia.library.MooreHomeActivity;
import com.branelia.network.api.SongSheetRequest;
import com.branelia.network.model.MooerSheetGroupModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class MooreLibraryFragment extends BaseFragment {
	
	public static MooreLibraryFragment newInstance() {
		return new MooreLibraryFragment();
	}
	
	@ResId(R.id.moore_library_plv)
	PullToRefreshListView libraryList;
	
	LibraryAdapter adapter;
	
	ArrayList<MooerSheetGroupModel> sheetGroups = new ArrayList<MooerSheetGroupModel>();
	
	boolean isLoading = false;
	boolean hasMore = true;
	
	final void loadData(boolean clear, boolean showLoading) {
        // Only one request starts while isLoading is set.
        if (isLoading) {
            return;
        }
        isLoading = true;

        if (clear) {
            hasMore = true;
        }

        // Loads without the indicator stop once hasMore is false; a clearing load resets hasMore
        // just above, so it always goes through.
        if (!showLoading && !hasMore) {
            isLoading = false;
            return;
        }

        int page = 1;
        if (!clear) {
            int size = sheetGroups.size();
            // Ten groups per page: 10 held groups give 1 + 1 + 0 = page 2.
            page = 1 + size / 10 + (size % 10 > 0 ? 1 : 0);
        }
        if (showLoading) {
            showLoading(true);
        }

        SongSheetRequest.getSongSheetList(page, 10, new LibraryListCallback(this, showLoading, clear, page));
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_moore_library, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		// initViews runs first so the adapter and listeners are in place before the first page is
		// requested.
		initViews();
		
		loadData(true, true);
	}
	
	private void initViews() {
		adapter = new LibraryAdapter(this, getActivity());
		libraryList.setAdapter(adapter);
		
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_moore_library_header, null);
		ImageView searchButton = (ImageView) header.findViewById(R.id.item_moore_search);
		searchButton.setOnClickListener(new LibrarySearchClickListener(this));
		
		// The header is added to the list's inner ListView, above the rows.
		libraryList.getRefreshableView().addHeaderView(header);
		libraryList.setOnRefreshListener(new LibraryRefreshListener(this));
		libraryList.setOnScrollListener(new GyListScrollListener(10, new LibraryLoadRunnable(this)));
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// lastPage is null until some page has recorded itself, so the first page shown
			// reports nothing.
			if (MooreHomeActivity.lastPage != null) {
				StatsReporter.getInstance().reportPageView((BaseFragmentActivity) getActivity(),
						StatsKeys.p10Key, MooreHomeActivity.lastPage);
			}
			// Recorded after the report so the next page shown names this one as its source; going
			// from the My page to here reports p10Key with p9Key as the source.
			MooreHomeActivity.lastPage = StatsKeys.p10Key;
		}
	}
}
