/*
 * Supplies GameBaseActivity with the scene puzzle. createGameView builds a GyScenePuzzleView kept
 * in sceneView, getGameType returns 3, and getBackgroundRes names its backdrop. start() opens the
 * screen with a horizontal transition and no extras, and onCreate only calls the base class.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.branelia.channelmobileteacher.R;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.game.GyGameBaseView;
import com.branelia.widget.game.GyScenePuzzleView;

/**
 * 场景拼图
 */
public class GameScenePuzzleActivity extends GameBaseActivity{

	private GyScenePuzzleView sceneView;
	
	public static void start(Context context) {
		Intent i = new Intent(context, GameScenePuzzleActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, i, Direction.HORIZONTAL);
	}

	@Override
	public GyGameBaseView createGameView() {
		sceneView= new GyScenePuzzleView(this);
		return sceneView;
	}

	@Override
	public int getGameType() {
		return 3;
	}

	@Override
	public int getBackgroundRes() {
		return R.drawable.game_cjpt_bg;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}	
}
