/*
 * Runs a series of jigsaw puzzles, supplied by a subclass, in one game view that is reused for
 * each. onCreate builds the layout and view, then calls loadGameData. prepareGameData sorts this
 * type's models into games, unplayed first, and onGameDataLoaded starts at index 0. The view
 * reports each solved puzzle through onGameFinish, which records it and shows the finish dialog.
 * Dismissing that dialog moves current on.
 */
package com.branelia.library;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.SoundEffectManager;
import com.branelia.network.model.JigsawGameModel;
import com.branelia.widget.DialogGameFinish;
import com.branelia.widget.game.GyGameBaseView;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

import java.util.ArrayList;

/**
 * Puzzle games: the scene's puzzles of getGameType() are played one after another, unplayed ones
 * first. Each finished puzzle is recorded as played; the finish dialog leads to the next puzzle,
 * or closes the screen after the last.
 */
public abstract class GameBaseActivity extends NewGameBaseActivity
		implements GyGameBaseView.GameFinishListener, DialogGameFinish.GameFinishDismissInterface {

	@ResId(R.id.game_container)
	private ViewGroup container;
	@ResId(R.id.btn_back)
	private android.view.View btnBack;
	@ResId(R.id.game_title)
	private TextView titleText;

	private GyGameBaseView gameView;
	final ArrayList<JigsawGameModel> games = new ArrayList<JigsawGameModel>();
	int current;

	public abstract GyGameBaseView createGameView();

	/** The jigsaw type of this game's puzzles. */
	public abstract int getGameType();

	public abstract int getBackgroundRes();

	/** A line shown under the puzzle's title, or null. */
	public String getExtraInfo() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_base);
		// Injection fills container, btnBack and titleText, so it must come before their use
		// below.
		Injector.inject(this);
		findViewById(R.id.game_root).setBackgroundResource(getBackgroundRes());
		countText = (TextView) findViewById(R.id.game_count);
		btnBack.setOnClickListener(new FinishClick(this));
		// The one game view serves every puzzle; showGame only swaps its data.
		gameView = createGameView();
		gameView.setFinishListener(this);
		container.addView(gameView);
		loadGameData();
	}

	@Override
	void prepareGameData() {
		games.clear();
		// count ends as the number of unplayed puzzles only; models A, B, C of this type with B
		// played give games [A, C, B] and count 2.
		count = 0;
		// Without a response the list stays empty and showGame shows the network error toast.
		if (gameResponse == null || gameResponse.jigsawGameModels == null) {
			return;
		}
		ArrayList<JigsawGameModel> played = new ArrayList<JigsawGameModel>();
		for (JigsawGameModel model : gameResponse.jigsawGameModels) {
			if (model.type == getGameType()) {
				if (playedIds().contains(model.jigsawId)) {
					played.add(model);
				} else {
					games.add(model);
				}
			}
		}
		count = games.size();
		games.addAll(played);
	}

	@Override
	void onGameDataLoaded() {
		current = 0;
		showGame();
	}

	private void showGame() {
		if (games.isEmpty()) {
			showToast(R.string.network_error);
			return;
		}
		JigsawGameModel model = games.get(current);
		// With extra info the title has two lines, the puzzle title above the extra line.
		titleText.setText(getExtraInfo() == null ? model.title : model.title + "\n" + getExtraInfo());
		gameView.setData(model);
		speak(model.title);
	}

	@Override
	public void onGameFinish() {
		// current still points at the solved puzzle here; it moves on only when the dialog is
		// dismissed.
		recordPlayedWord(games.get(current).jigsawId);
		SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
		new DialogGameFinish(this, this).showAtLocation(getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
	}

	@Override
	public void gameFinishDismiss() {
		// With three puzzles, dismissing after the third makes current 3, so the screen closes.
		if (++current < games.size()) {
			showGame();
		} else {
			finish();
		}
	}

	/**
	 * Static and package-visible so GameViews.open can attach it to other game screens' back
	 * buttons.
	 */
	static class FinishClick implements android.view.View.OnClickListener {
		final android.app.Activity activity;

		FinishClick(android.app.Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(android.view.View v) {
			activity.finish();
		}
	}
}
