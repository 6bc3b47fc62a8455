/*
 * Sets activity.musicService when the bind completes and then refreshes the music view.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.ServiceBinder;

/**
 * Keeps activity.musicService in step with the bound MooerService; null while unbound.
 */
class DetailServiceConnection implements ServiceConnection {
    final MooreLibraryDetailActivity activity;

    DetailServiceConnection(MooreLibraryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // Throws ClassCastException unless the service returns a ServiceBinder. The view refresh
        // runs after the assignment so that it sees the service.
        activity.musicService = ((ServiceBinder) binder).getService();
        activity.updateMusicView(null);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when the connection is lost, so code that uses musicService must
        // check it for null.
        activity.musicService = null;
    }
}
