package com.branelia.library;

import android.view.View;

/**
 * The extra button shows the game's instructions.
 */
class LogicExtraClickListener implements View.OnClickListener {
	final GameLogicActivity activity;

	LogicExtraClickListener(GameLogicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showThinkDialog();
	}
}
