/*
 * Receives song-change messages and posts each one to the main activity's handler as a
 * MainSongChangeRunnable. The state update therefore runs on that handler's thread, not on the
 * caller's.
 */
package com.branelia.library;

import com.branelia.event.MessageListener;
import com.branelia.network.model.MooerBaseSongModel;

class MainSongChangeCallback implements MessageListener {
    final MainActivity activity;

    MainSongChangeCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void handleSongChange(MooerBaseSongModel data) {
        this.activity.getHandler().post(new MainSongChangeRunnable(this, data));
    }

    @Override
    public void notify(Object data) {
        handleSongChange((MooerBaseSongModel) data);
    }
}
