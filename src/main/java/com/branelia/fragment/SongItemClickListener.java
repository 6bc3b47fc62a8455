/*
 * Plays or stops one song row through the shared GyMediaPlayManager. A tap on the row that is
 * playing stops playback. A tap on any other row while something plays switches to this row's
 * file, and a tap while nothing plays starts this row. The adapter's playingIndex records the row
 * last started.
 */
package com.branelia.fragment;

import android.view.View;

import com.branelia.manager.GyMediaPlayManager;
import com.branelia.network.model.HDSongModel;

class SongItemClickListener implements View.OnClickListener {
    final SongListAdapter adapter;
    final HDSongModel model;
    final int position;

    SongItemClickListener(SongListAdapter adapter, int i, HDSongModel model) {
        this.adapter = adapter;
        this.position = i;
        this.model = model;
    }

    public void onClick(View v) {
        if (GyMediaPlayManager.getInstance().isPlaying()) {
            // playingIndex is not reset on stop, so tapping the same row again finds nothing
            // playing and restarts it through the else branch.
            if (this.adapter.playingIndex == this.position) {
                GyMediaPlayManager.getInstance().stopMedia();
            } else {
                // Switching rows calls playMedia directly; stopping the previous file is left to
                // the manager.
                GyMediaPlayManager.getInstance().playMedia(this.adapter.fragment.getActivity(), this.model.filePath);
                this.adapter.playingIndex = this.position;
            }
        } else {
            GyMediaPlayManager.getInstance().playMedia(this.adapter.fragment.getActivity(), this.model.filePath);
            this.adapter.playingIndex = this.position;
        }
    }
}
