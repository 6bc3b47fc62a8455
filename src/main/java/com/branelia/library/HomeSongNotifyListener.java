/*
 * Receives song messages and posts each one to MooreHomeActivity's handler as a HomeSongRunnable.
 * This way updateMusicView runs on that handler's thread instead of the sender's.
 */
package com.branelia.library;

import com.branelia.event.MessageListener;
import com.branelia.network.model.MooerBaseSongModel;

class HomeSongNotifyListener
    implements MessageListener
{
    final MooreHomeActivity activity;

    HomeSongNotifyListener(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    public void handleSong(MooerBaseSongModel mooerbasesongmodel)
    {
        activity.getHandler().post(new HomeSongRunnable(this, mooerbasesongmodel));
    }

    @Override
    public void notify(Object obj)
    {
        handleSong((MooerBaseSongModel)obj);
    }
}
