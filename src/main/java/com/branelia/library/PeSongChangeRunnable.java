/*
 * Applies a song-change notice on the play activity's handler. It shows the song's info, then
 * flips rotation only when it disagrees with whether a song is present. For a null or
 * MooerSongModel song, a different song is bound and the current song only advances progress to
 * curPos. A null song sets playing to false and refreshes the play button.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;
import com.branelia.network.model.MooerSongModel;
import com.cyrerex.lib.utils.GyLog;

class PeSongChangeRunnable implements Runnable {
			final PeSongPlayListener listener;
			final MooerBaseSongModel song;

			PeSongChangeRunnable(PeSongPlayListener listener, MooerBaseSongModel song) {
				this.listener = listener;
				this.song = song;
			}

			@Override
			public void run() {
				listener.activity.updateSongInfo(song);

				// Example: a null song while rotating stops rotation, and a new song while stopped
				// starts it; otherwise updateRotation is not called.
				if (listener.activity.rotating && song == null) {
					listener.activity.rotating = false;
					listener.activity.updateRotation();
				} else if (!listener.activity.rotating && song != null) {
					listener.activity.rotating = true;
					listener.activity.updateRotation();
				}
				if (song == null || song instanceof MooerSongModel) {
					if (song != null && listener.activity.currentSong != song) {
						GyLog.d("MooerService", "NotifySongChange notify song change:");
						listener.activity.bindSong((MooerSongModel) song);
					}
					if (song != null && listener.activity.currentSong == song) {
						listener.activity.onProgressChanged(song.curPos);
					}
					if (song == null) {
						listener.activity.playing = false;
						listener.activity.updatePlayButton();
					}
				}
			}
		}
