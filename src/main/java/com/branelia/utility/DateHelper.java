package com.branelia.utility;

/**
 * The date helpers under the names the record calendar fragment uses.
 */
public class DateHelper extends DateUtils {

	public static String getWeekday(String date) {
		return getWeekOfDate(date);
	}

	public static int getDaysInMonth(int year, int month) {
		return getDaysOfMonth(year, month);
	}
}
