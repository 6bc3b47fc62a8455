/*
 * Carries one song from HomeSongNotifyListener onto the home activity's handler. When run there,
 * it passes the song to MooreHomeActivity.updateMusicView.
 */
package com.branelia.library;

import com.branelia.network.model.MooerBaseSongModel;

class HomeSongRunnable
    implements Runnable
{
    final HomeSongNotifyListener listener;
    final MooerBaseSongModel song;

    HomeSongRunnable(HomeSongNotifyListener homesongnotifylistener, MooerBaseSongModel mooerbasesongmodel)
    {
        super();
        listener = homesongnotifylistener;
        song = mooerbasesongmodel;
    }

    @Override
    public void run()
    {
        listener.activity.updateMusicView(song);
    }
}
