package com.branelia.fragment;

import android.view.View;

/**
 * The no-game text is shown until a list arrives; a click on it fetches the list again.
 */
class PlayButtonClickListener implements View.OnClickListener {
	final PlayFragment fragment;

	PlayButtonClickListener(PlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadGames(true);
	}
}
