/*
 * Shows a pull-to-refresh list of the children following one child, paged from
 * FocusApi.getFocusedList. onViewCreated reads the child id and optional name from the arguments,
 * wires the adapter, refresh and scroll listeners, then makes the first load. Every load, first or
 * later, goes through loadFensList, and the isLoading and hasMore flags it keeps, together with
 * fensList, are package-visible fields of this fragment.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.ChildUpdateListener;
import com.branelia.network.api.FocusApi;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.GyListScrollListener;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 粉丝列表: the children who follow a child, ten a page, each with a follow toggle.
 */
public class FensFragment extends BaseFragment {
	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.attention_fens_lv)
	PullToRefreshListView refreshListView;

	FensAdapter fensAdapter;

	/**
	 * Loaded followers; its size decides which page loadFensList asks for next.
	 */
	ArrayList<HDChildrenModel> fensList = new ArrayList<HDChildrenModel>();

	private long childId;

	/**
	 * Set as soon as loadFensList decides to act; any call made while it is set is dropped.
	 */
	boolean isLoading = false;

	/**
	 * Each refresh sets it back to true; while it is false, only a call with showLoading sends a
	 * request.
	 */
	boolean hasMore = true;

	private ChildUpdateListener observer = new ChildFocusListener(this);

	public static FensFragment newInstance(long childId) {
		return newInstance(childId, null);
	}

	public static FensFragment newInstance(long childId, String name) {
		FensFragment fragment = new FensFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("children_id", childId);
		bundle.putString("children_name", name);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_attention_and_fens, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		String name = null;
		if (getArguments() != null) {
			childId = getArguments().getLong("children_id");
			name = getArguments().getString("children_name");
		}
		// Without a name the plain fens title is used; with one, the name fills the fens_title
		// format.
		titleText.setText(name == null ? getString(R.string.fens) : getString(R.string.fens_title, name));
		backButton.setOnClickListener(new BackClickListener(this));
		fensAdapter = new FensAdapter(this, getActivity());
		refreshListView.setAdapter(fensAdapter);
		refreshListView.setOnRefreshListener(new FensRefreshListener(this));
		refreshListView.setOnScrollListener(new GyListScrollListener(10, new FensDelayedRefreshRunnable(this)));

		// The first load asks for page 1 with the loading indicator; the observer is registered
		// afterwards.
		loadFensList(true, true);
		addAutoUnregisterObserver(observer);
	}

	/**
	 * A refresh asks for page 1, otherwise the next page of 10. Without showLoading the request is
	 * only sent while more pages are expected.
	 */
	final void loadFensList(boolean refresh, boolean showLoading) {
		if (!isLoading) {
			isLoading = true;
			if (refresh) {
				hasMore = true;
			}
			if (showLoading || hasMore) {
				int page = 1;
				if (!refresh) {
					// Example: 20 loaded gives 20 / 10 + 1 + 0 = page 3; 25 loaded gives 2 + 1 + 1
					// = page 4.
					page = fensList.size() / 10 + 1 + (fensList.size() % 10 > 0 ? 1 : 0);
				}
				if (showLoading) {
					showLoading(true);
				}
				// FensListCallback takes the loading flag first, then whether to replace the list.
				FocusApi.getFocusedList(childId, page, 10, new FensListCallback(this, showLoading, refresh));
			} else {
				// No request went out, so the flag is released here; on the request path it stays
				// set after this method returns.
				isLoading = false;
			}
		}
	}
}
