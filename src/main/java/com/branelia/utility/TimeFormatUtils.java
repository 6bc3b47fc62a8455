package com.branelia.utility;

import android.content.Context;

import java.util.Date;
import java.util.Locale;

/**
 * Durations as mm:ss and server times as how long ago they were.
 */
public class TimeFormatUtils {

	public static String formatTime(long seconds) {
		seconds = Math.max(seconds, 0);
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	public static String formatSeconds(int seconds) {
		return formatTime(seconds);
	}

	public static String formatDuration(int seconds) {
		return formatTime(seconds);
	}

	/**
	 * "刚刚", minutes or hours ago within a day, otherwise the date.
	 */
	public static String formatTime(Context context, String time) {
		Date date = DateUtils.parse(time);
		if (date == null) {
			return time == null ? "" : time;
		}
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		}
		return DateUtils.formatDate(date, "yyyy-MM-dd");
	}

	public static String format(Context context, String time) {
		return formatTime(context, time);
	}
}
