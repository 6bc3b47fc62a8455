/*
 * Receives song messages and posts each one to MooreHistoryPlayActivity's handler as a
 * HistorySongRunnable. This way updateMusicView runs on that handler's thread instead of the
 * sender's.
 */
package com.branelia.library;

import com.branelia.event.MessageListener;
import com.branelia.network.model.MooerBaseSongModel;

class MooreHistorySongListener
    implements MessageListener
{
    final MooreHistoryPlayActivity activity;

    MooreHistorySongListener(MooreHistoryPlayActivity moorehistoryplayactivity)
    {
        super();
        activity = moorehistoryplayactivity;
    }

    public void handleSong(MooerBaseSongModel mooerbasesongmodel)
    {
        activity.getHandler().post(new HistorySongRunnable(this, mooerbasesongmodel));
    }

    @Override
    public void notify(Object obj)
    {
        handleSong((MooerBaseSongModel)obj);
    }
}
