/*
 * Relays song notifications to the cover fragment by posting a SongCoverUpdateRunnable on the
 * fragment's handler. The cover update therefore runs on that handler's thread, not on the
 * notifier's.
 */
package com.branelia.fragment;

import com.branelia.event.MessageListener;
import com.branelia.network.model.MooerBaseSongModel;

class SongCoverCallback implements MessageListener {
	final MooreSongCoverFragment fragment;

	SongCoverCallback(MooreSongCoverFragment _outer) {
		this.fragment = _outer;
	}

	public void dispatchSong(MooerBaseSongModel _mooerBaseSongModel) {
		fragment.getHandler().post(new SongCoverUpdateRunnable(this, _mooerBaseSongModel));
	}

	@Override
	public void notify(Object object) {
		// The object must be a MooerBaseSongModel or null. A null is passed on and stops the spin.
		MooerBaseSongModel mooerBaseSongModel = (MooerBaseSongModel) object;
		dispatchSong(mooerBaseSongModel);
	}
}
