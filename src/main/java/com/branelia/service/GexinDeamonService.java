/*
 * Watches the push SDK's background service and turns push back on when that service is missing.
 * onCreate posts checkRunnable to a Handler at once. checkPushProcess scans the running services
 * for com.igexin.sdk.PushService in a process whose name contains the app package. If none is
 * found it calls PushManager.turnOnPush, and either way it sends an AppLogcat analytics event
 * describing the outcome. onStartCommand returns START_STICKY so the system recreates the service
 * after killing it, and onDestroy drops everything still queued on the handler.
 */
package com.branelia.service;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;
import com.branelia.utility.DateUtils;
import com.cyrerex.lib.utils.GyAnalyseProxy;
import com.cyrerex.lib.utils.GyLog;
import com.igexin.sdk.PushManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class GexinDeamonService extends Service {
	
	/**
	 * Created on the thread that constructs the service, which is the main thread for a Service,
	 * so posted runnables run there.
	 */
	Handler handler = new Handler();
	private ServiceConnection connection = new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
		}
	};
	
	Runnable checkRunnable = new PushCheckRunnable(this);

	public void checkPushProcess() {
		long startTime = SystemClock.uptimeMillis();
		GyLog.d("GexinDeamonService", "---------------------------checkPushProcess() start...");
		try {
			Context context = BraneliaApp.getInstance();
			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			// Asks for at most 200 entries; a null list leaves isAlive false and triggers a
			// restart.
			List<RunningServiceInfo> services = am.getRunningServices(200);
			boolean isAlive = false;
			if(services != null) {
				
				Iterator<RunningServiceInfo> iterator = services.iterator();
				int n = 0;
				while(iterator.hasNext()) {
					RunningServiceInfo info = iterator.next();
					// Only entries whose process name contains the package name count, so the
					// app's other processes match as well as the main one.
					if(info.process != null && info.process.contains(AppEnvironment.packageName)) {
						// A null service component logs an empty name and can never match.
						String name = (info.service == null) ? "" : info.service.getClassName();
						// n counts only matched entries and numbers the log lines from 0.
						GyLog.d("GexinDeamonService", String.format("No.%d: pid=%d, name=%s", n++, info.pid, name));
						if("com.igexin.sdk.PushService".equals(name)) {
							isAlive = true;
						}
					}
				}
			}
			
			if(!isAlive) {
				GyLog.e("GexinDeamonService", "---------------------------checkPushProcess() need restart push service!!! push service is not active!");
				PushManager.getInstance().turnOnPush(context);
				HashMap<String, String> map = new HashMap<String, String>();
				// The failure event includes the current date; the success event below leaves it
				// out.
				map.put("checkPushProcess", AppEnvironment.deviceName+"_"+DateUtils.getCurrentDate()+"("+AppEnvironment.screenHeight+"*"+AppEnvironment.screenWidth+") service not active!");
				GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), "AppLogcat", map);
			}else{
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("checkPushProcessSuccess", AppEnvironment.deviceName+"_("+AppEnvironment.screenHeight+"*"+AppEnvironment.screenWidth+") service active!");
				GyAnalyseProxy.onEvent(BraneliaApp.getInstance(), "AppLogcat", map);
			}
			
		} finally {
			// The elapsed uptime is logged even if the scan throws, though the exception still
			// propagates to the caller.
			GyLog.d("GexinDeamonService", "---------------------------checkPushProcess() end! use time:"+(SystemClock.uptimeMillis()-startTime));
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		GyLog.e("GexinDeamonService", "---------------------------onCreate()...");
		
		// A delay of 0 still defers the first check until onCreate returns and the looper runs it.
		handler.postDelayed(checkRunnable, 0);
	}

	@Override
	public void onDestroy() {
		GyLog.e("GexinDeamonService", "---------------------------onDestroy()...");
		// A null token removes every pending callback and message, so no check runs after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		GyLog.e("GexinDeamonService", "---------------------------onLowMemory()...");
		super.onLowMemory();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		GyLog.e("GexinDeamonService", "---------------------------onStartCommand()...");
		super.onStartCommand(intent, flags, startId);
		
		return START_STICKY;
	}
	
	
}
