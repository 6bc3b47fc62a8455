/*
 * Shows the children followed by the child whose id and name arrive in the arguments, fetched from
 * FocusApi ten rows a page. onViewCreated binds the views, sets the title and wires
 * pull-to-refresh and scrolling to loadAttentionList, then loads page 1 with the loading
 * indicator. isLoading, hasMore and children are shared with the listeners and callback created
 * here. The observer is registered with addAutoUnregisterObserver once the first load has been
 * sent.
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
 * 关注列表: the children a child follows, ten a page, each with a follow toggle.
 */
public class AttentionFragment extends BaseFragment {
	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.attention_fens_lv)
	PullToRefreshListView refreshView;

	AttentionAdapter adapter;

	/**
	 * The rows loaded so far; their count decides which page loadAttentionList asks for next.
	 */
	ArrayList<HDChildrenModel> children = new ArrayList<HDChildrenModel>();

	private long childId;

	/**
	 * While true, loadAttentionList does nothing, so whatever ends a request must clear it again.
	 */
	boolean isLoading = false;

	/**
	 * Every refresh resets it to true; while false, a load without showLoading sends nothing.
	 */
	boolean hasMore = true;

	private ChildUpdateListener observer = new ChildFocusListener2(this);

	public static AttentionFragment newInstance(long childId, String name) {
		AttentionFragment fragment = new AttentionFragment();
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
		// Without a name argument the plain attention title is shown; otherwise the name is put
		// into the formatted title.
		titleText.setText(name == null ? getString(R.string.attention) : getString(R.string.attention_title, name));
		backButton.setOnClickListener(new BackClickListener2(this));
		adapter = new AttentionAdapter(this, getActivity());
		refreshView.setAdapter(adapter);
		refreshView.setOnRefreshListener(new AttentionRefreshListener2(this));
		refreshView.setOnScrollListener(new GyListScrollListener(10, new AttentionRefreshTask(this)));

		loadAttentionList(true, true);
		addAutoUnregisterObserver(observer);
	}

	/**
	 * Same paging as the visitor list: a refresh asks for page 1, otherwise the next page of 10.
	 * Without showLoading the request is only sent while more pages are expected.
	 */
	final void loadAttentionList(boolean refresh, boolean showLoading) {
		if (!isLoading) {
			isLoading = true;
			if (refresh) {
				hasMore = true;
			}
			if (showLoading || hasMore) {
				int page = 1;
				if (!refresh) {
					// With 20 rows this gives 2 + 1 + 0 = page 3; with 15 rows it gives 1 + 1 + 1
					// = page 3.
					page = children.size() / 10 + 1 + (children.size() % 10 > 0 ? 1 : 0);
				}
				if (showLoading) {
					showLoading(true);
				}
				FocusApi.getFocusList(childId, page, 10, new AttentionListCallback2(this, showLoading, refresh));
			} else {
				// Nothing is sent, so the guard is released here, or later loads would be blocked.
				isLoading = false;
			}
		}
	}
}
