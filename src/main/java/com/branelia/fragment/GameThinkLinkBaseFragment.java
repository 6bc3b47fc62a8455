/*
 * Drives a think link game screen in three steps. onViewCreated builds a vertical board inside
 * game_container, whose first row holds the screenshot and retry buttons, then calls
 * sendGameRequest, which sends buyJigsaw for the current scene and getGameId() with a
 * GameDataCallback. onGameRequestSuccess copies the scene and game responses from
 * LessonCacheManager and runs a LoadDataTask; subclasses supply getGameId, parseGameData and
 * onDataLoaded, and onDestroy cancels that task.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.widget.game.ScreenshotHelper;

/**
 * Base of the think link game: the game is first unlocked for this scene (a scene that has to be
 * bought offers the buy page, 重试 asks again), then the scene's games are loaded (LoadDataTask)
 * so that the games still to play are counted, then the game starts.
 */
public abstract class GameThinkLinkBaseFragment extends GtlBaseFragment {

	HDSceneInfoResponse lessonModel;
	JigsawGameResponse gameResponse;
	/**
	 * Filled by the subclass's parseGameData.
	 */
	int remainCount;
	TextView remainCountView;
	TextView titleView;
	LinearLayout board;
	final ScreenshotHelper screenshotHelper = new ScreenshotHelper();
	private View retryView;
	/**
	 * Kept so onDestroy can cancel a load that is still running.
	 */
	private LoadDataTask loadTask;

	/**
	 * Called by sendGameRequest, so already during onViewCreated, before any game data exists.
	 */
	abstract String getGameId();

	/** Runs on the loading thread, after gameResponse is set. */
	abstract void parseGameData();

	abstract void onDataLoaded();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the container only supplies layout parameters.
		return inflater.inflate(R.layout.activity_game_base, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		remainCountView = (TextView) view.findViewById(R.id.game_count);
		titleView = (TextView) view.findViewById(R.id.game_title);
		view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// The tools row goes in first, so rows a subclass adds to the board appear below it.
		board = new LinearLayout(getActivity());
		board.setOrientation(LinearLayout.VERTICAL);
		((ViewGroup) view.findViewById(R.id.game_container)).addView(board);
		LinearLayout tools = new LinearLayout(getActivity());
		board.addView(tools);
		tools.addView(newButton("截图", new ScreenshotClickListener(this)));
		retryView = newButton("重试", new ReloadClickListener(this));
		tools.addView(retryView);
		sendGameRequest();
	}

	final TextView newButton(String text, View.OnClickListener listener) {
		TextView tv = new TextView(getActivity());
		tv.setText(text);
		tv.setTextSize(18);
		tv.setPadding(20, 10, 20, 10);
		tv.setOnClickListener(listener);
		return tv;
	}

	final void sendGameRequest() {
		showLoading(true);
		// Retry stays visible until a request succeeds, so the request can be sent again after a
		// failure.
		retryView.setVisibility(View.VISIBLE);
		JigsawRequest.buyJigsaw(LessonCacheManager.getInstance().getCurSceneId(), getGameId(), 0, new GameDataCallback(this));
	}

	final void onGameRequestSuccess() {
		retryView.setVisibility(View.GONE);
		// Read only after the request succeeded, from the values LessonCacheManager holds at that
		// moment.
		lessonModel = LessonCacheManager.getInstance().getSceneInfoResponse();
		gameResponse = LessonCacheManager.getInstance().getJigsawGameResponse();
		showLoading(true);
		loadTask = new LoadDataTask(this);
		loadTask.execute();
	}

	@Override
	public void onDestroy() {
		if (loadTask != null) {
			// Cancels with interruption allowed; a task that has already finished is left as it
			// is.
			loadTask.cancel(true);
		}
		super.onDestroy();
	}
}
