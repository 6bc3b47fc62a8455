/*
 * Starts or stops the cover rotation when the song changes: a null song stops it, and any song
 * starts it.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerBaseSongModel;

class SongCoverUpdateRunnable implements Runnable {
	final SongCoverCallback owner;
	final MooerBaseSongModel song;

	SongCoverUpdateRunnable(SongCoverCallback owner, MooerBaseSongModel song) {
		this.owner = owner;
		this.song = song;
	}

	@Override
	public void run() {
		// Only a change of state calls updateRotation. A second notice in the same state, such as
		// two songs in a row, changes nothing.
		if (owner.fragment.spinning && song == null) {
			owner.fragment.spinning = false;
			owner.fragment.updateRotation();
		} else if (!owner.fragment.spinning && song != null) {
			owner.fragment.spinning = true;
			owner.fragment.updateRotation();
		}
	}
}
