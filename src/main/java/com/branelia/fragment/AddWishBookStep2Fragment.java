/*
 * Shows the stories of the category passed in the arguments as a single-choice list, and sends the
 * one picked as a wish. The fragment must be built by newInstance so that onViewCreated finds the
 * "category" argument. onViewCreated injects the views, wires the buttons and starts loadScenes,
 * whose reply fills the scenes list and the adapter's titles in the same order. A row tap stores
 * the story at that position, and submit sends its sceneId through AdvertRequest.saveWishStory
 * with a PublishWishCallback.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.AdvertRequest;
import com.branelia.network.api.SceneApi;
import com.branelia.network.model.HDStoryModel;
import com.branelia.network.model.SceneCategoryModel;
import com.branelia.network.response.HDSceneListResponse;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * Second step of a wish: the stories of the chosen category; the one picked is sent as the wish.
 */
public class AddWishBookStep2Fragment extends BaseFragment {

	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;
	@ResId(R.id.wish_scene_lv)
	private ListView sceneListView;
	@ResId(R.id.wish_submit)
	private Button submitButton;

	/** The category the wish is made in. */
	SceneCategoryModel wishBook;
	/**
	 * Null until a row is tapped; submit reads its sceneId, so a row must be picked first.
	 */
	HDStoryModel selectedBook;
	/**
	 * Kept in the adapter's order, so one list position indexes both.
	 */
	private ArrayList<HDStoryModel> scenes = new ArrayList<HDStoryModel>();
	private ArrayAdapter<String> adapter;

	public static AddWishBookStep2Fragment newInstance(SceneCategoryModel category) {
		AddWishBookStep2Fragment fragment = new AddWishBookStep2Fragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("category", category);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_add_wish_book_step2, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before any @ResId field is used; until then those fields are null.
		Injector.inject(this, view);
		wishBook = (SceneCategoryModel) getArguments().getSerializable("category");
		titleText.setText(wishBook.title);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice);
		// Single choice makes the list mark the checked row; the pick itself is kept in
		// selectedBook.
		sceneListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		sceneListView.setAdapter(adapter);
		sceneListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				selectedBook = scenes.get(position);
			}
		});
		submitButton.setOnClickListener(new WishBookSubmitClickListener(this));
		loadScenes();
	}

	private void loadScenes() {
		// Shown before the request and hidden again in both callbacks.
		showLoading(true);
		SceneApi.getSceneListBySortid(wishBook.sortId, new HttpCallback<HDSceneListResponse>() {
			@Override
			public void onSuccess(HDSceneListResponse response) {
				showLoading(false);
				// On a failed reply or a null list, the rows already shown stay as they were.
				if (response.isSuccess() && response.sceneList != null) {
					// Both lists are cleared and refilled together so their positions stay
					// aligned.
					scenes.clear();
					scenes.addAll(response.sceneList);
					adapter.clear();
					for (HDStoryModel story : scenes) {
						adapter.add(story.title);
					}
				}
			}

			@Override
			public void onFailed(HDSceneListResponse response, Throwable error) {
				showLoading(false);
			}
		});
	}

	final void submit() {
		showLoading(true);
		AdvertRequest.saveWishStory(selectedBook.sceneId, new PublishWishCallback(this));
	}
}
