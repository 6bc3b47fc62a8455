package com.branelia.utility;

/**
 * The time helpers under the name the video call and child screens use.
 */
public class TimeFormatter extends TimeFormatUtils {

	public static String formatNow(String pattern) {
		return DateUtils.formatCurrentDate(pattern);
	}
}
