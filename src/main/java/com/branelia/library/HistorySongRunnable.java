/*
 * Carries one song from MooreHistorySongListener onto the activity's handler. When run there, it
 * passes the song to MooreHistoryPlayActivity.updateMusicView.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;

class HistorySongRunnable
    implements Runnable
{
    final MooreHistorySongListener listener;
    final MooerBaseSongModel song;

    HistorySongRunnable(MooreHistorySongListener moorehistorysonglistener, MooerBaseSongModel mooerbasesongmodel)
    {
        super();
        listener = moorehistorysonglistener;
        song = mooerbasesongmodel;
    }

    @Override
    public void run()
    {
        listener.activity.updateMusicView(song);
    }
}
