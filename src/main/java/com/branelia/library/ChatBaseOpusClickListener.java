package com.branelia.library;

import android.view.View;

/**
 * Opus button: this base screen has no work to pick, so it only closes the more panel.
 */
class ChatBaseOpusClickListener implements View.OnClickListener {
	final ChatBaseActivity activity;

	ChatBaseOpusClickListener(ChatBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.moreLayout.setVisibility(View.GONE);
	}
}
