package com.branelia.library;

import com.branelia.event.MessageListener;
import com.branelia.network.model.MooerBaseSongModel;

/**
 * Song changes and progress from MooerService, handed to the detail screen's player bar on its
 * handler.
 */
class SheetChangeObserverImpl implements MessageListener {
    final MooreLibraryDetailActivity activity;

    SheetChangeObserverImpl(MooreLibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notify(Object obj) {
        final MooerBaseSongModel song = (MooerBaseSongModel) obj;
        activity.getHandler().post(new Runnable() {
            @Override
            public void run() {
                activity.updateMusicView(song);
            }
        });
    }
}
