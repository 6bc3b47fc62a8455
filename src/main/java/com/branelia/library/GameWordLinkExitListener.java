/*
 * Click handler that closes the word-link game by finishing its activity, whatever view was
 * clicked.
 */
package com.branelia.library;

import android.view.View;
import android.view.View.OnClickListener;

/**
 *  退出
 * 
 */
class GameWordLinkExitListener implements OnClickListener {

	final GameWordLinkActivity activity;

	GameWordLinkExitListener(GameWordLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
