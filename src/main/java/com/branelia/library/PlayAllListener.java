package com.branelia.library;

import android.view.View;

/**
 * Plays the whole sheet from its first song; does nothing before the songs have loaded.
 */
class PlayAllListener implements View.OnClickListener {
    final MooreLibraryDetailActivity activity;

    PlayAllListener(MooreLibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.songList.size() > 0) {
            MooreSongPlayActivity.start(activity, activity.sheetModel, activity.songList, 0);
        }
    }
}
