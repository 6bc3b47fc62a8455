/*
 * Reloads the play fragment's games whenever the observed state changes. It passes whether no
 * jigsaw response has been received yet.
 */
package com.branelia.fragment;

import com.branelia.event.DataObserver;

class PlayStateCallback implements DataObserver {
	final PlayFragment fragment;

	PlayStateCallback(PlayFragment _outer) {
		this.fragment = _outer;
	}

	public void onStateChanged(Boolean isPlaying) {
		fragment.loadGames(fragment.jigsawResponse == null);
	}

	@Override
	public void notify(Object object) {
		// The notified object must be a Boolean, or the cast throws.
		Boolean isPlaying = (Boolean) object;
		onStateChanged(isPlaying);
	}
}
