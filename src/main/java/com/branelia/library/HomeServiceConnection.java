/*
 * Links the bound music service to MooreHomeActivity: it stores the service taken from the binder
 * on connect and sets the field to null on disconnect.
 */
package com.branelia.library;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.ServiceBinder;
import com.cyrerex.lib.utils.GyLog;

class HomeServiceConnection
    implements ServiceConnection
{
    final MooreHomeActivity activity;

    HomeServiceConnection(MooreHomeActivity moorehomeactivity)
    {
        super();
        activity = moorehomeactivity;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        GyLog.d("MooerService", (new StringBuilder()).append("onServiceConnected():").append(ibinder).toString());
        // The cast needs the binder to be a ServiceBinder. The home toggle listener does nothing
        // while this field is null.
        activity.musicService = ((ServiceBinder)ibinder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname)
    {
        GyLog.d("MooerService", "onServiceDisconnected()");
        activity.musicService = null;
    }
}
