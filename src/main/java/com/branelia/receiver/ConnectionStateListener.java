/*
 * Reacts to connectivity broadcasts. It logs the active network and lets ConnectionUtils react
 * only while ActivityTracker reports a top activity. It resumes pending uploads whenever some
 * network is active. Any exception in these steps is caught and printed, so a failure never leaves
 * onReceive.
 */
package com.branelia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.branelia.upload.UploadTaskManager;
import com.branelia.utility.ActivityTracker;
import com.branelia.utility.ConnectionUtils;
import com.cyrerex.lib.utils.GyLog;

public class ConnectionStateListener extends BroadcastReceiver{

	@Override
	public void onReceive(Context ctx, Intent intent) {
		try {
			ConnectivityManager cm=(ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobActiveInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiActiveInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo activeInfo = cm.getActiveNetworkInfo();
			StringBuilder sb = new StringBuilder();
			sb.append("ConnectionStateListener onReceive: activeInfo:"+activeInfo);
			GyLog.d(sb.toString());
			
			if(ActivityTracker.getInstance().getTopActivity() != null) {
				ConnectionUtils.onNetworkChanged(ctx);
			}

			// A null active network means there is no connection, so uploads stay paused until a
			// later broadcast.
			if(activeInfo != null) {
				UploadTaskManager.getInstance().resumeUpload();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

}
