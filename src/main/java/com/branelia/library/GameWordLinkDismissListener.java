/*
 * When the word-link popup is dismissed and every pair is matched, plays a random finish sound and
 * shows the game-finish dialog over the root view. The dialog's callback wraps this listener so it
 * can reach the activity's onGameFinished.
 */
package com.branelia.library;

import android.view.Gravity;
import android.widget.PopupWindow.OnDismissListener;

import com.branelia.manager.SoundEffectManager;
import com.branelia.widget.DialogGameFinish;

class GameWordLinkDismissListener implements OnDismissListener {

	final GameWordLinkActivity activity;

	GameWordLinkDismissListener(GameWordLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if (activity.isAllMatched()) {
			SoundEffectManager.getInstance().playSound(SoundEffectManager.getRandomGameFinishMusicId());
			DialogGameFinish dialog = new DialogGameFinish(activity, new GameWordLinkFinishCallback(this));
			dialog.showAtLocation(activity.getWindow().getDecorView().getRootView(), Gravity.NO_GRAVITY, 0, 0);
		}
	}
}
