/*
 * Supplies the scene puzzle view, the jigsaw type and the background that GameBaseActivity's
 * puzzle series needs.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.game.GyGameBaseView;
import com.branelia.widget.game.GyScenePuzzleView;

/**
 * 创意拼图: the idea puzzles (jigsaw type 2), built from the words of their sentence.
 */
public class GameCreativePuzzleActivity extends GameBaseActivity {

	/**
	 * No model is passed; the base class's onCreate calls loadGameData itself.
	 */
	public static void start(Context context) {
		Intent i = new Intent(context, GameCreativePuzzleActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, i, Direction.HORIZONTAL);
	}

	@Override
	public GyGameBaseView createGameView() {
		return new GyScenePuzzleView(this);
	}

	@Override
	public int getGameType() {
		// prepareGameData keeps only jigsaw models whose type equals this value.
		return 2;
	}

	@Override
	public int getBackgroundRes() {
		return R.drawable.game_cjpt_bg;
	}
}
