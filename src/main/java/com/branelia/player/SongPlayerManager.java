package com.branelia.player;

import com.branelia.network.model.HDSongModel;

/**
 * Holds the song that listen mode is playing, null while nothing plays.
 */
public class SongPlayerManager {
	private static final SongPlayerManager instance = new SongPlayerManager();
	private HDSongModel playingSong;

	public static SongPlayerManager getInstance() {
		return instance;
	}

	public void setPlayingSong(HDSongModel song) {
		playingSong = song;
	}
}
