/*
 * HTTP callback for the track list of the fragment's current radio. On success it replaces that
 * radio's items, copies the radio's cover and title onto each track, and passes the playlist to
 * the player only if the player is already prepared. It then updates the playback display with the
 * track at currentIndex, or with null when the list is empty. Failure only hides the loading
 * indicator.
 */
package com.branelia.fragment;

import com.branelia.network.model.MooerRadioMusicModel;
import com.branelia.network.response.MooerRadioMusicListResponse;
import com.cyrerex.lib.http.HttpCallback;

class RadioMusicListCallback extends HttpCallback{

	final MooreRadioFragment fragment;
	RadioMusicListCallback(MooreRadioFragment fragment) {
		this.fragment=fragment;
	}
	
	public void handleMusicListResponse(MooerRadioMusicListResponse response) {
		fragment.showLoading(false);
		if (response.isSuccess()) {
			// currentRadio must be non-null when the response arrives, because its items list is
			// rewritten in place.
			fragment.currentRadio.items.clear();
			fragment.currentRadio.items.addAll(response.list);
			// Tracks come back without this radio-level data, so the cover and category are copied
			// down to each track for display.
			for (MooerRadioMusicModel item : fragment.currentRadio.items) {
				item.coverPath = fragment.currentRadio.coverPath;
				item.category = fragment.currentRadio.title;
			}
			
			if (fragment.playerPrepared) {
				fragment.setPlaylist();
			}
			
			if (fragment.currentRadio.items.size() > 0) {
				// currentIndex is used unchecked, so it must be lower than the new item count; for
				// example, index 5 with three items would throw.
				fragment.updatePlayback(fragment.currentRadio.items.get(fragment.currentRadio.currentIndex), false);
			} else {
				fragment.updatePlayback(null, false);
			}
		}
	}
	
	public void handleMusicListFailure(MooerRadioMusicListResponse response, Throwable error) {
		fragment.showLoading(false);
	}

	@Override
	public void onFailed(Object response, Throwable error) {
		handleMusicListFailure((MooerRadioMusicListResponse)response, error);
	}

	@Override
	public void onSuccess(Object response) {
		handleMusicListResponse((MooerRadioMusicListResponse)response);
	}

}
