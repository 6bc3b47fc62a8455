/*
 * Click handler that opens the song play screen for the first song in the my-page fragment's song
 * list.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.MooreSongPlayActivity;

class MyFragmentPlayClickListener implements View.OnClickListener{

	final MooreMyFragment fragment;
	
	 MyFragmentPlayClickListener(MooreMyFragment fragment) {
		 this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		// A null or empty song list makes the click do nothing; otherwise only the song at index 0
		// is passed, with null as the launcher's second argument.
		if(fragment.songs != null && fragment.songs.size() > 0){
			MooreSongPlayActivity.start(fragment.getActivity(), null, fragment.songs.get(0));
		}
	}

}
