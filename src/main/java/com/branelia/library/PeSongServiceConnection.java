package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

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
        // Assumes a local ServiceBinder; a binder of any other type throws ClassCastException
        // here.
        activity.service = ((ServiceBinder)arg1).getService();
        try {
            // Order matters: list first, then the index into it, then play. A RemoteException
            // skips the remaining steps.
            activity.service.setSongList(2, activity.songs);
            activity.service.setSongIndex(activity.songIndex);
            activity.service.play();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        GyLog.d("MooerService", "onServiceDisconnected()");
    }
}
