package com.branelia.library;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.activity.TtsBaseActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.manager.LessonCacheManager;
import com.branelia.network.api.JigsawRequest;
import com.branelia.network.response.HDSceneInfoResponse;
import com.branelia.network.response.JigsawGameResponse;
import com.branelia.widget.game.ScreenshotHelper;

/**
 * Base of the thinking-map games: the game is first unlocked for this scene (a scene that has to
 * be bought offers the buy page, and 重试 asks again), then the scene's games are loaded so that
 * the games still to play can be counted, then the game starts.
 */
public abstract class TreeGameBaseActivity extends TtsBaseActivity {

	HDSceneInfoResponse sceneInfoResponse;
	JigsawGameResponse jigsawGameResponse;
	int remainCount;
	TextView remainCountText;
	final ScreenshotHelper screenshotHelper = new ScreenshotHelper();
	LinearLayout board;
	private View retryButton;
	private TreeGameLoadTask loadTask;

	abstract String getGameId();

	/** Runs on the loading thread, after jigsawGameResponse is set. */
	abstract void parseGameData();

	abstract void startGame();

	abstract void showHint();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_base);
		remainCountText = (TextView) findViewById(R.id.game_count);
		findViewById(R.id.btn_back).setOnClickListener(new TreeGameCloseListener(this));
		board = GameViews.board(this);
		LinearLayout tools = GameViews.row(this, board);
		tools.addView(GameViews.cell(this, "提示", null, new TreeGameHintListener(this)));
		tools.addView(GameViews.cell(this, "截图", null, new TreeGameScreenshotListener(this)));
		retryButton = GameViews.cell(this, "重试", null, new TreeGameRetryListener(this));
		retryButton.setVisibility(View.GONE);
		tools.addView(retryButton);
		requestUnlock();
	}

	final void requestUnlock() {
		showLoading(true);
		retryButton.setVisibility(View.VISIBLE);
		JigsawRequest.buyJigsaw(LessonCacheManager.getInstance().getCurSceneId(), getGameId(), 0, new TreeGameUnlockCallback(this));
	}

	final void onUnlockSuccess() {
		retryButton.setVisibility(View.GONE);
		sceneInfoResponse = LessonCacheManager.getInstance().getSceneInfoResponse();
		jigsawGameResponse = LessonCacheManager.getInstance().getJigsawGameResponse();
		showLoading(true);
		cancelTask(loadTask);
		loadTask = new TreeGameLoadTask(this);
		loadTask.execute();
	}

	@Override
	protected void onDestroy() {
		cancelTask(loadTask);
		super.onDestroy();
	}
}
