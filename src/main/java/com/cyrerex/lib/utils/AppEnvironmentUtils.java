/*
 * Reads facts about the running app and device: package version and name, the secure Android id,
 * the model, display metrics, the screen size class and manifest meta-data. Each method asks the
 * Context's PackageManager, ContentResolver or Resources afresh on every call. Nothing is cached
 * or shared between methods, so they can be called in any order.
 */
package com.cyrerex.lib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Facts about the device and the installed package.
 */
public class AppEnvironmentUtils {

    /**
     * A failed package lookup returns an empty PackageInfo instead of throwing, so getVersionName
     * then yields null and getVersionCode yields 0. Flag 0 asks for no extra sections of the
     * package info.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The Wi-Fi MAC address is hidden from apps since Android 6; this gives its fixed stand-in. */
    public static String getLocalMacAddress(Context context) {
        return "02:00:00:00:00:00";
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * The metrics of this Context's resources. Width and height are in pixels, and scaledDensity
     * also carries the user's font scale.
     */
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getDensity(Context context) {
        return metrics(context).density;
    }

    public static int getDensityDpi(Context context) {
        return metrics(context).densityDpi;
    }

    public static float getScaleDensity(Context context) {
        return metrics(context).scaledDensity;
    }

    /**
     * The size bits of screenLayout are masked out and compared as numbers, so both large and
     * xlarge count as a pad. Normal, small and the undefined size 0 do not.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** A string meta-data value of the application in the manifest, or null. */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing metaData bundle and a missing key both give null. Values that are not
            // strings are turned into text, so an integer meta-data value 5 comes back as "5".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
