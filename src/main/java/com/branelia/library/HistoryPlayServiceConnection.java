/*
 * Links the bound music service to MooreHistoryPlayActivity: it stores the service taken from the
 * binder on connect and clears it on disconnect.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.ServiceBinder;
import com.cyrerex.lib.utils.GyLog;

class HistoryPlayServiceConnection
    implements ServiceConnection
{
    final MooreHistoryPlayActivity activity;

    HistoryPlayServiceConnection(MooreHistoryPlayActivity moorehistoryplayactivity)
    {
        super();
        activity = moorehistoryplayactivity;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        GyLog.d("MooerService", (new StringBuilder()).append("onServiceConnected():").append(ibinder).toString());
        // The cast needs the binder to be a ServiceBinder. The toggle listener reads this field
        // and does nothing while it is null.
        activity.musicService = ((ServiceBinder)ibinder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname)
    {
        GyLog.d("MooerService", "onServiceDisconnected()");
        activity.musicService = null;
    }
}
