/*
 * Opens MooreSongPlayActivity for the detail screen's current song on click, passing null as the
 * second argument and the current model cast to MooerSongModel.
 */
package com.branelia.library;

import android.view.View;

import com.branelia.network.model.MooerSongModel;

class LibraryDetailSongListener
    implements android.view.View.OnClickListener
{
    final MooreLibraryDetailActivity activity;

    LibraryDetailSongListener(MooreLibraryDetailActivity moorelibrarydetailactivity)
    {
        super();
        activity = moorelibrarydetailactivity;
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
