/*
 * Starts PeSongPlayActivity with the home fragment's song model, passing null as the second
 * argument, or shows a toast when no song is loaded.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.library.PeSongPlayActivity;

class PlaySongClickListener implements View.OnClickListener {
    final ListenHomeFragment fragment;

    PlaySongClickListener(ListenHomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (this.fragment.songModel != null) {
            // The flag is set before the activity starts, so the fragment can tell on return that
            // the player was opened from here.
            this.fragment.songPlayOpened = true;
            PeSongPlayActivity.start(this.fragment.getActivity(), null, this.fragment.songModel);
        } else {
            this.fragment.showToast("老师正在努力录制中");
        }
    }
}
