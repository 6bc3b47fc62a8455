package com.branelia.utility;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time helpers. Server times come as "yyyy-MM-dd HH:mm:ss" (or shorter, or as millis).
 */
public class DateUtils {
	private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"};
	private static final String[] WEEKDAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

	/**
	 * Parses a server time; null when it cannot be read.
	 */
	public static Date parse(String time) {
		if (TextUtils.isEmpty(time)) {
			return null;
		}
		time = time.trim();
		if (time.matches("\\d{10,}")) {
			long value = Long.parseLong(time);
			// Ten digits are seconds.
			return new Date(time.length() == 10 ? value * 1000 : value);
		}
		for (String pattern : PATTERNS) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
				format.setLenient(false);
				return format.parse(time);
			} catch (ParseException e) {
				// try the next pattern
			}
		}
		return null;
	}

	public static long toMillis(String time) {
		Date date = parse(time);
		return date == null ? 0 : date.getTime();
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	public static String formatDate(Date date) {
		return formatDate(date, "yyyy/MM/dd");
	}

	/**
	 * Reformats a server time with the pattern; an unreadable time is returned unchanged.
	 */
	public static String formatDate(String time, String pattern) {
		Date date = parse(time);
		return date == null ? (time == null ? "" : time) : formatDate(date, pattern);
	}

	public static String formatDate(String time) {
		return formatDate(time, "yyyy/MM/dd");
	}

	/** Date and time joined by a comma, e.g. "2016-05-03,18:20". */
	public static String formatDateTime(String time) {
		return formatDate(time, "yyyy-MM-dd,HH:mm");
	}

	public static String formatCurrentDate(String pattern) {
		return formatDate(new Date(), pattern);
	}

	/**
	 * A message time: the time of day for today, else month, day and time.
	 */
	public static String formatTime(String time) {
		Date date = parse(time);
		if (date == null) {
			return time == null ? "" : time;
		}
		boolean today = formatDate(date, "yyyyMMdd").equals(formatCurrentDate("yyyyMMdd"));
		return formatDate(date, today ? "HH:mm" : "MM-dd HH:mm");
	}

	/**
	 * Milliseconds as mm:ss.
	 */
	public static String formatTime(int millis) {
		int seconds = Math.max(millis, 0) / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	public static String formatDuration(int millis) {
		return formatTime(millis);
	}

	/**
	 * A caption time code "HH:mm:ss:ff" (ff frames at fps) or "HH:mm:ss.SSS" in milliseconds;
	 * -1 when it cannot be read.
	 */
	public static int parseTime(String time, int fps) {
		if (TextUtils.isEmpty(time)) {
			return -1;
		}
		try {
			String[] parts = time.trim().replace(',', '.').split(":");
			double seconds = 0;
			for (int i = 0; i < Math.min(parts.length, 3); i++) {
				seconds = seconds * 60 + Double.parseDouble(parts[i]);
			}
			int millis = (int) Math.round(seconds * 1000);
			if (parts.length > 3) {
				millis += Integer.parseInt(parts[3]) * 1000 / fps;
			}
			return millis;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static String getCurrentDate() {
		return formatCurrentDate("yyyy-MM-dd");
	}

	public static String getCurrentTime() {
		return formatCurrentDate("HH:mm:ss");
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 1 to 12.
	 */
	public static int getCurrentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getCurrentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Days since 1970-01-01 in local time, so it grows by one each day.
	 */
	public static int getCurrentDays() {
		long now = System.currentTimeMillis();
		return (int) ((now + TimeZone.getDefault().getOffset(now)) / (24L * 60 * 60 * 1000));
	}

	public static int getWeekOfYear() {
		return Calendar.getInstance().get(Calendar.WEEK_OF_YEAR);
	}

	/**
	 * Month is 1 to 12.
	 */
	public static int getDaysOfMonth(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static int getDayOfMonth(String time) {
		Calendar calendar = Calendar.getInstance();
		Date date = parse(time);
		if (date != null) {
			calendar.setTime(date);
		}
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * The weekday name ("星期一") of a date given as yyyy-M-d.
	 */
	public static String getWeekOfDate(String date) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date));
		} catch (ParseException e) {
			return "";
		}
		return WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
	}
}
