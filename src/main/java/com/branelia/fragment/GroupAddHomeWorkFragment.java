/*
 * Lets the user pick a story from one category as a group's homework. newInstance stores the
 * category and group id; onViewCreated reads both back, titles the page with the category and
 * calls loadScenes, which fetches the category's stories by sortId into scenes for SceneAdapter.
 * Each row's add button calls addHomework with that row's story, which sends the group message
 * and, on success, posts the ResultListener and ReportFlag events before finishing the activity.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.event.EventBus;
import com.branelia.event.ReportFlag;
import com.branelia.event.ResultListener;
import com.branelia.network.api.GroupApi;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDStoryModel;
import com.branelia.network.model.SceneCategoryModel;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDSceneListResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.ImageProxy;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * The stories of one category; adding one sets it as the group's homework, sent as a type 6
 * group message carrying the scene id and, as its small content, the story's title.
 */
public class GroupAddHomeWorkFragment extends BaseFragment {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;

	@ResId(R.id.titlebar_title)
	private TextView titleText;

	@ResId(R.id.addhomework_scene_lv)
	ListView sceneListView;

	SceneCategoryModel category;
	long groupId;
	/**
	 * Replaced as a whole by each successful load; a failed or unsuccessful response leaves the
	 * current rows.
	 */
	ArrayList<HDStoryModel> scenes = new ArrayList<HDStoryModel>();
	private SceneAdapter adapter;

	public static GroupAddHomeWorkFragment newInstance(SceneCategoryModel category, long groupId) {
		GroupAddHomeWorkFragment fragment = new GroupAddHomeWorkFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("category", category);
		bundle.putLong("group_id", groupId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_group_addhomework, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		// Assumes the fragment came from newInstance: with no arguments getArguments() is null and
		// this throws.
		category = (SceneCategoryModel) getArguments().getSerializable("category");
		groupId = getArguments().getLong("group_id");
		titleText.setText(category.title);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		adapter = new SceneAdapter();
		sceneListView.setAdapter(adapter);
		loadScenes();
	}

	void loadScenes() {
		showLoading(true);
		// The callback is anonymous, so it keeps a reference to this fragment until it runs.
		SceneApi.getSceneListBySortid(category.sortId, new HttpCallback<HDSceneListResponse>() {
			@Override
			public void onSuccess(HDSceneListResponse response) {
				showLoading(false);
				// Only a successful response with a list changes the rows; otherwise just the
				// loading view is hidden.
				if (response.isSuccess() && response.sceneList != null) {
					scenes.clear();
					scenes.addAll(response.sceneList);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailed(HDSceneListResponse response, Throwable error) {
				showLoading(false);
			}
		});
	}

	/**
	 * On success the homework lists reload and the add-homework screen closes.
	 */
	void addHomework(HDStoryModel story) {
		showLoading(true);
		GroupApi.sendGroupMessage(groupId, 6, String.valueOf(story.sceneId), story.title,
				new HttpCallback<GyBaseResponse>() {
					@Override
					public void onSuccess(GyBaseResponse response) {
						showLoading(false);
						// An unsuccessful response keeps the screen open, so the user can pick
						// again.
						if (response.isSuccess()) {
							showToast(R.string.group_add_homework_success);
							EventBus.post(ResultListener.class, true);
							EventBus.post(ReportFlag.class, true);
							// Closes the whole host activity, not only this fragment.
							getActivity().finish();
						}
					}

					@Override
					public void onFailed(GyBaseResponse response, Throwable error) {
						showLoading(false);
					}
				});
	}

	private class SceneAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return scenes.size();
		}

		@Override
		public Object getItem(int position) {
			return scenes.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, so they change whenever the list is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused: only a null convertView is inflated, so every view below is set
			// again for each position.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_group_addhomework_scene, null);
			}
			final HDStoryModel story = scenes.get(position);
			ImageProxy.displayImage((ImageView) convertView.findViewById(R.id.homework_scene_cover), story.coverPath);
			((TextView) convertView.findViewById(R.id.homework_scene_title)).setText(story.title);
			// A new listener is set on each bind, so a reused row adds its current story, not the
			// one it showed before.
			convertView.findViewById(R.id.homework_scene_add).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addHomework(story);
				}
			});
			return convertView;
		}
	}
}
