package com.cyrerex.lib.utils;

import android.util.Log;

/**
 * Log helper. With two or more parts the first is the tag and the rest are joined as the message;
 * a single part is logged under the default tag. A trailing Throwable is logged with its stack.
 */
public class GyLog {
    private static final String TAG = "GyLog";

    public static void d(Object... parts) {
        log(Log.DEBUG, parts);
    }

    public static void e(Object... parts) {
        log(Log.ERROR, parts);
    }

    public static void dformat(String tag, String format, Object... args) {
        d(tag, String.format(format, args));
    }

    private static void log(int priority, Object[] parts) {
        String tag = parts.length > 1 ? String.valueOf(parts[0]) : TAG;
        StringBuilder msg = new StringBuilder();
        for (int i = parts.length > 1 ? 1 : 0; i < parts.length; i++) {
            Object part = parts[i];
            msg.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
        }
        Log.println(priority, tag, msg.toString());
    }
}
