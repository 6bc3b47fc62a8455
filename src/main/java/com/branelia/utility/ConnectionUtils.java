package com.branelia.utility;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.branelia.AppEnvironment;

public class ConnectionUtils {

	/**
	 * The key that reports name this device by.
	 */
	public static String getUserKey(Context context) {
		if (!TextUtils.isEmpty(AppEnvironment.deviceId)) {
			return AppEnvironment.deviceId;
		}
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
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
