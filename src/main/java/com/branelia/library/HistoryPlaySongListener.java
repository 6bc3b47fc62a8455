/*
 * Opens MooreSongPlayActivity for the history screen's current song on click, passing null as the
 * second argument and the current model cast to MooerSongModel.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.MooerSongModel;

class HistoryPlaySongListener
    implements android.view.View.OnClickListener
{
    final MooreHistoryPlayActivity activity;

    HistoryPlaySongListener(MooreHistoryPlayActivity moorehistoryplayactivity)
    {
        super();
        activity = moorehistoryplayactivity;
    }

    @Override
    public void onClick(View view)
    {
        // With no current song the click is ignored.
        if (activity.currentModel != null)
        {
            MooreSongPlayActivity.start(activity, null, (MooerSongModel)activity.currentModel);
        }
    }
}
