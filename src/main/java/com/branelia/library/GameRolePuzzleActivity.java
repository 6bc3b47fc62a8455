/*
 * Supplies GameBaseActivity with the role puzzle. createGameView builds a GyRolePuzzleView and
 * keeps it in puzzleView, while the other overrides return game type 1, the stats page key, the
 * background drawable and null extra info. start() launches the screen with a horizontal
 * transition and passes no extras.
 */
package com.branelia.library;

import android.content.Context;
import android.content.Intent;

import com.branelia.analytics.StatsKeys;
import com.branelia.channelmobileteacher.R;
import com.branelia.utility.Direction;
import com.branelia.utility.ViewEffectUtils;
import com.branelia.widget.game.GyGameBaseView;
import com.branelia.widget.game.GyRolePuzzleView;

/**
 * 角色拼图
 */
public class GameRolePuzzleActivity extends GameBaseActivity {

	private GyRolePuzzleView puzzleView;
	
	public static void start(Context context) {
		Intent i = new Intent(context, GameRolePuzzleActivity.class);
		ViewEffectUtils.startActivityWithAnimation(context, i, Direction.HORIZONTAL);
	}

	@Override
	public GyGameBaseView createGameView() {
		puzzleView = new GyRolePuzzleView(this);
		return puzzleView;
	}

	@Override
	public int getGameType() {
		return 1;
	}


	@Override
	public String getPageName() {
		return StatsKeys.jsptKey;
	}

	@Override
	public int getBackgroundRes() {
		return R.drawable.game_jgg_bg;
	}

	@Override
	public String getExtraInfo() {
		return null;
	}

}
