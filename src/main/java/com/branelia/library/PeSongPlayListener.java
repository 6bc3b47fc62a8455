/*
 * Listens for song messages and posts each one to the play activity's handler as a
 * PeSongChangeRunnable, so views are updated on that handler's thread rather than the caller's.
 */
package com.branelia.library;

import com.branelia.event.MessageListener;
import com.branelia.network.model.MooerBaseSongModel;

class PeSongPlayListener implements MessageListener {
	final PeSongPlayActivity activity;

	PeSongPlayListener(PeSongPlayActivity activity) {
		this.activity = activity;
	}

	public void handleSongChange(MooerBaseSongModel song) {
		activity.getHandler().post(new PeSongChangeRunnable(this, song));
	}

	@Override
	public void notify(Object id) {
		MooerBaseSongModel song = (MooerBaseSongModel) id;
		handleSongChange(song);
	}
}
