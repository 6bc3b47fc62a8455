package com.branelia.utility;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.branelia.AppEnvironment;
import com.branelia.BraneliaApp;

public class ConnectionUtils {

	/**
	 * The key that reports name this device by. A fragment not yet attached passes a null context:
	 * the application's is used then.
	 */
	public static String getUserKey(Context context) {
		if (!TextUtils.isEmpty(AppEnvironment.deviceId)) {
			return AppEnvironment.deviceId;
		}
		String androidId = Settings.Secure.getString((context != null ? context : BraneliaApp.getInstance()).getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidId == null ? "" : androidId;
	}

	/**
	 * Tells the user when the connection is lost.
	 */
	public static void onNetworkChanged(Context context) {
		if (!NetworkUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
		}
	}
}
