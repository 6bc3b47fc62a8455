/*
 * Lists, ten a page, the children followed by the app's default child, for inviting them into a
 * group. onViewCreated reads the group id, sets up InviteChildrenAdapter and the refresh listener,
 * and loads page 1; getDataFromServer sends each request to FocusApi.getFocusList with an
 * AttentionListCallback told whether it is a refresh.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.FocusApi;
import com.branelia.network.model.HDChildrenModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 邀请入群-关注: the children the current child follows, each with an invite button.
 */
public class GroupAddAttentionFragment extends BaseFragment {
	@ResId(R.id.invite_children_lv)
	PullToRefreshListView refreshListView;

	InviteChildrenAdapter adapter;

	ArrayList<HDChildrenModel> childrenList = new ArrayList<HDChildrenModel>();

	/**
	 * Stays 0 when the fragment has no arguments; the list request does not send it.
	 */
	long groupId;

	public static GroupAddAttentionFragment newInstance(long groupId) {
		GroupAddAttentionFragment fragment = new GroupAddAttentionFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("group_id", groupId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_group_invite_list, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		if (getArguments() != null) {
			groupId = getArguments().getLong("group_id");
		}
		adapter = new InviteChildrenAdapter(this, getActivity());
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new AttentionRefreshListener(this));
		getDataFromServer(true);
	}

	/**
	 * A refresh asks for page 1, otherwise the next page of 10.
	 */
	final void getDataFromServer(boolean refreshing) {
		int page = 1;
		if (!refreshing) {
			// Example: 10 loaded gives 10 / 10 + 1 + 0 = page 2; 15 loaded gives 1 + 1 + 1 = page
			// 3.
			page = childrenList.size() / 10 + 1 + (childrenList.size() % 10 > 0 ? 1 : 0);
		}
		showLoading(true);
		// The follow list read is that of the default child from AppState, not anything tied to
		// the group.
		FocusApi.getFocusList(AppState.getInstance().getDefaultChildId(), page, 10, new AttentionListCallback(this, refreshing));
	}
}
