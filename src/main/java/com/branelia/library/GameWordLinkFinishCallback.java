/*
 * Callback given to the game-finish dialog; when that dialog reports its dismissal, it calls
 * onGameFinished on the activity held by the outer dismiss listener.
 */
package com.branelia.library;

import com.branelia.widget.DialogGameFinish.GameFinishDismissInterface;

/**
 *  游戏结束回调
 * 
 */
class GameWordLinkFinishCallback implements GameFinishDismissInterface {

	final GameWordLinkDismissListener outer;

	GameWordLinkFinishCallback(GameWordLinkDismissListener outer) {
		this.outer = outer;
	}

	@Override
	public void gameFinishDismiss() {
		outer.activity.onGameFinished();
	}
}
