/*
 * Service connection that stores the bound music service on the radio fragment once binding
 * completes. The binder must be the app's ServiceBinder, or the cast fails. A disconnection is
 * only logged, and musicService keeps its previous reference.
 */
package com.branelia.fragment;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.branelia.service.ServiceBinder;
import com.cyrerex.lib.utils.GyLog;

class RadioServiceConnection implements ServiceConnection{

	final MooreRadioFragment fragment;
	
	 RadioServiceConnection(MooreRadioFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		GyLog.d("MooerService", "onServiceConnected():"+service);
		
		fragment.musicService = ((ServiceBinder) service).getService();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		GyLog.d("MooerService", "onServiceDisconnected()");
	}

}
