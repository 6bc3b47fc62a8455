/*
 * Fills TreeGameBaseActivity's hooks for one thinking map. getGameId supplies the tree id,
 * parseGameData counts unplayed trees, startGame loads the map's nodes into a scene puzzle view on
 * the board, and showHint announces the next piece. The view reports a solved map through
 * onGameFinish, which records it and shows the finish dialog that closes the screen.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;

import com.branelia.channelmobileteacher.R;
import com.branelia.manager.SoundEffectManager;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.DialogGameFinish;
import com.branelia.widget.game.GyGameBaseView;
import com.branelia.widget.game.GyScenePuzzleView;
import com.branelia.widget.gametree.TreeModel;

/**
 * A thinking map (bridge, tree, bubble, ... map): the map's words go back into their places
 * around the title. The hint names and speaks the word the next place wants.
 */
public class GameTreeActivity extends TreeGameBaseActivity implements GyGameBaseView.GameFinishListener,
		DialogGameFinish.GameFinishDismissInterface {

	TreeModel model;
	private GyScenePuzzleView mapView;

	public static void start(Context context, TreeModel model) {
		Intent intent = new Intent(context, GameTreeActivity.class);
		intent.putExtra("extra0", model);
		ViewEffectUtils.startActivityWithAnimation(context, intent, Direction.HORIZONTAL);
	}

	@Override
	String getGameId() {
		// The model is read from the intent on first use; startGame and onGameFinish read model
		// and depend on it having been set here.
		if (model == null) {
			model = (TreeModel) getIntent().getSerializableExtra("extra0");
		}
		return model.treeId;
	}

	@Override
	void parseGameData() {
		// Five trees with two already played leave remainCount at 3; no response leaves it at 0.
		remainCount = 0;
		if (jigsawGameResponse != null && jigsawGameResponse.treeList != null) {
			for (TreeModel tree : jigsawGameResponse.treeList) {
				if (!NewGameBaseActivity.playedIds().contains(tree.treeId)) {
					remainCount++;
				}
			}
		}
	}

	@Override
	void startGame() {
		((TextView) findViewById(R.id.game_title)).setText(model.title);
		// The view is created and added only once; a later startGame only resets its pieces.
		if (mapView == null) {
			mapView = new GyScenePuzzleView(this);
			mapView.setFinishListener(this);
			board.addView(mapView);
		}
		mapView.setPieces(model.nodes.toArray(new String[0]));
		speak(model.title);
	}

	@Override
	void showHint() {
		String next = mapView == null ? null : mapView.nextPiece();
		if (next != null) {
			showToast(next);
			speak(next);
		}
	}

	@Override
	public void onGameFinish() {
		recordPlayedWord(model.treeId);
		SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
		new DialogGameFinish(this, this).showAtLocation(getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
	}

	@Override
	public void gameFinishDismiss() {
		finish();
	}
}
