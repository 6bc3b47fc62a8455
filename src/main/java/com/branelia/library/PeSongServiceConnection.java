/*
 * Binds PeSongPlayActivity to the playback service. On connect it stores the service from the
 * binder, loads the activity's songs as the playlist, selects songIndex and starts playing in the
 * background. A disconnect is only logged, and the activity's service reference is left as it is.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.ServiceBinder;
import com.cyrerex.lib.utils.GyLog;

class PeSongServiceConnection implements ServiceConnection {
    final PeSongPlayActivity activity;

    PeSongServiceConnection(PeSongPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName arg0, IBinder arg1) {
        GyLog.d("MooerService", "onServiceConnected():"+arg1);
        activity.service = ((ServiceBinder)arg1).getService();
        try {
            // Order matters: list first, then the index into it, then play. An exception
            // skips the remaining steps.
            activity.service.setPlaylist(2, activity.songs);
            activity.service.setCurrentIndex(activity.songIndex);
            activity.service.playCurrentInBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        GyLog.d("MooerService", "onServiceDisconnected()");
    }
}
