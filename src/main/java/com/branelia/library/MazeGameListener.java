package com.branelia.library;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.branelia.manager.SoundEffectManager;
import com.branelia.widget.DialogGameFinish;
import com.branelia.widget.DialogGameFinish.GameFinishDismissInterface;
import com.branelia.widget.gamemaze.GyMazeGameView.GameListener;

/**
 * Turns a swipe on the maze into one step (shorter than px40 is no swipe), points the arrows at
 * the open ways, and ends the game on the exit: the game is recorded as played and the finish
 * dialog closes the screen.
 */
class MazeGameListener implements GameListener, GameFinishDismissInterface {
	final GameMazeActvity activity;

	MazeGameListener(GameMazeActvity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.startX = event.getX();
			activity.startY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && activity.remainingTime > 0) {
			activity.endX = event.getX();
			activity.endY = event.getY();
			float dx = activity.endX - activity.startX, dy = activity.endY - activity.startY;
			if (Math.abs(dx) >= activity.px40 || Math.abs(dy) >= activity.px40) {
				if (Math.abs(dx) > Math.abs(dy)) {
					activity.mazeView.move(0, dx > 0 ? 1 : -1);
				} else {
					activity.mazeView.move(dy > 0 ? 1 : -1, 0);
				}
			}
		}
		return true;
	}

	@Override
	public void onMoved(boolean up, boolean left, boolean down, boolean right) {
		activity.arrowTop.setVisibility(up ? View.VISIBLE : View.INVISIBLE);
		activity.arrowLeft.setVisibility(left ? View.VISIBLE : View.INVISIBLE);
		activity.arrowBottom.setVisibility(down ? View.VISIBLE : View.INVISIBLE);
		activity.arrowRight.setVisibility(right ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onWin() {
		activity.getHandler().removeCallbacks(activity.tickTask);
		activity.recordPlayedWord(activity.mazeModel.mazeId);
		SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
		new DialogGameFinish(activity, this).showAtLocation(activity.getWindow().getDecorView().getRootView(),
				Gravity.NO_GRAVITY, 0, 0);
	}

	@Override
	public void gameFinishDismiss() {
		activity.finish();
	}
}
