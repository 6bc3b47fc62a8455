/*
 * Click handler bound to one song search row. It opens the song play screen for that song, passing
 * null as the launcher's second argument and using the adapter's context.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreSongPlayActivity;
import com.branelia.network.model.MooerSongModel;

class SearchSongClickListener implements View.OnClickListener{

	final SearchSongAdapter adapter;
	final MooerSongModel song;
	
	 SearchSongClickListener(SearchSongAdapter adapter, MooerSongModel song) {
		this.adapter =adapter;
		this.song = song;
	}
	
	@Override
	public void onClick(View v) {
		MooreSongPlayActivity.start(adapter.context,null,song);
	}
}
