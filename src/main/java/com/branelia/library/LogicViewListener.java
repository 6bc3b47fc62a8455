package com.branelia.library;

import android.view.Gravity;

import com.branelia.manager.SoundEffectManager;
import com.branelia.widget.DialogGameFinish;
import com.branelia.widget.DialogGameFinish.GameFinishDismissInterface;
import com.branelia.widget.gamelogic.GyLogicView;

/**
 * A refused card sounds wrong; a full board stops the clock, records the game as played and shows
 * the finish dialog, which closes the screen.
 */
class LogicViewListener implements GyLogicView.LogicListener, GameFinishDismissInterface {
	final GameLogicActivity activity;

	LogicViewListener(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWrong() {
		SoundEffectManager.getInstance().playSound(SoundEffectManager.SOUNT_ID_GAME_PLACE_WRONG);
	}

	@Override
	public void onWin() {
		activity.getHandler().removeCallbacks(activity.tickTask);
		activity.recordPlayedWord(activity.logicModel.id);
		SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
		new DialogGameFinish(activity, this).showAtLocation(activity.getWindow().getDecorView().getRootView(),
				Gravity.NO_GRAVITY, 0, 0);
	}

	@Override
	public void onGuideDone() {
		activity.resetGuideWay();
	}

	@Override
	public void gameFinishDismiss() {
		activity.finish();
	}
}
