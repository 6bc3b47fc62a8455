/*
 * Updates the main activity's music state for a song change, acting only on a transition. A null
 * model while music is active turns music and scene-song mode off. A model while music is inactive
 * turns music on and either enters scene-song mode or refreshes the music view.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;

class MainSongChangeRunnable implements Runnable {
    final MainSongChangeCallback outer;
    final MooerBaseSongModel model;

    MainSongChangeRunnable(MainSongChangeCallback outer, MooerBaseSongModel model) {
        this.outer = outer;
        this.model = model;
    }

    @Override
    public void run() {
        // A new song while music is already active, or null while music is inactive, changes
        // nothing.
        if (this.outer.activity.musicActive && this.model == null) {
            this.outer.activity.musicActive = false;
            this.outer.activity.sceneSongActive = false;
            MainActivity.setSceneSongMode(this.outer.activity, false);
            this.outer.activity.refreshMusicView();
        } else if (!this.outer.activity.musicActive && this.model != null) {
            this.outer.activity.musicActive = true;
            this.outer.activity.sceneSongActive = false;
            if (this.model.isSceneSong) {
                this.outer.activity.sceneSongActive = true;
                MainActivity.setSceneSongMode(this.outer.activity, true);
                return;
            }
            this.outer.activity.refreshMusicView();
        }
    }
}
