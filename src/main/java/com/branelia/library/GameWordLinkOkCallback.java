/*
 * Implements CallBcak for the word-link activity; doAction has an empty body.
 */
package com.branelia.library;

import com.branelia.widget.GameWordLinkOkSongPopupwindow.CallBcak;

class GameWordLinkOkCallback implements CallBcak {

	final GameWordLinkActivity activity;

	GameWordLinkOkCallback(GameWordLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doAction() {
	}
}
