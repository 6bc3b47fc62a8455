package com.cyrerex.lib.utils;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the analytics service, which is not rebuilt here: each event goes to the log.
 */
public class GyAnalyseProxy {
    private static final String TAG = "GyAnalyse";

    public static void initInApp(Context context) {
        GyLog.d(TAG, "init in app");
    }

    public static void initInLaunchActivity(Context context) {
        GyLog.d(TAG, "init in launch activity");
    }

    public static void onEvent(Context context, String eventId) {
        GyLog.d(TAG, eventId);
    }

    public static void onEvent(Context context, String eventId, String label) {
        GyLog.d(TAG, eventId, " ", label);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        GyLog.d(TAG, eventId, " ", params);
    }
}
