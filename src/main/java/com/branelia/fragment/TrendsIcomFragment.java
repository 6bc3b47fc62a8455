/*
 * Shows a grid of icon models passed in through the fragment arguments. When the host activity is
 * a ChatActivity, it keeps that activity as its selection callback. Item clicks go to
 * TrendsItemClickListener, and TrendsAdapter reads the same models list.
 */
package com.branelia.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.branelia.channelmobileteacher.R;
import com.branelia.library.ChatActivity;
import com.branelia.network.model.TrendsIconModel;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

public class TrendsIcomFragment extends BaseFragment {

	@ResId(R.id.icon_grid)
	private GridView iconGrid;

	private TrendsAdapter adapter;

	ArrayList<TrendsIconModel> models = new ArrayList<TrendsIconModel>();

	/**
	 * Stores the list as a Serializable under "trends_model", the key onViewCreated reads back.
	 */
	public static TrendsIcomFragment newInstance(ArrayList<TrendsIconModel> models) {
		TrendsIcomFragment fragment = new TrendsIcomFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("trends_model", models);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_trendsicon, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The list is cleared before copying, so the arguments are applied again without
			// duplicates when the view is recreated; a missing "trends_model" key yields null and
			// addAll throws.
			models.clear();
			models.addAll((ArrayList<TrendsIconModel>) bundle.getSerializable("trends_model"));
		}
		initViews();
	}

	private void initViews() {
		adapter = new TrendsAdapter(this, getActivity());
		iconGrid.setAdapter(adapter);
		iconGrid.setOnItemClickListener(new TrendsItemClickListener(this));
	}

	/**
	 * Stays null unless the host activity is a ChatActivity.
	 */
	TrendsSelectCallback chatActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof ChatActivity) {
			// Assigning it here requires ChatActivity to implement TrendsSelectCallback.
			chatActivity = (ChatActivity) activity;
		}
	}
}
