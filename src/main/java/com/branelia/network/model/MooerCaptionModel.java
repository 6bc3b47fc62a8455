/*
 * One caption line with English and Chinese titles. Its start and end times arrive as strings and
 * are parsed lazily into ints through DateUtils.parseTime.
 */
package com.branelia.network.model;

import com.branelia.utility.DateUtils;
import com.google.gson.annotations.SerializedName;

public class MooerCaptionModel extends GyBaseModel {

	@SerializedName("zomuid")
	public String id;
	
	@SerializedName("etitle")
	public String etitle;
	
	@SerializedName("ctitle")
	public String ctitle;

	@SerializedName("starttime")
	private String startTimeStr;
	
	@SerializedName("endtime")
	private String endTimeStr;

	/**
	 * -1 marks "not parsed yet". A getter parses on first use and caches the result, but a
	 * negative parse result is not cached, so parsing repeats on every call.
	 */
	private int startTime = -1;

	private int endTime = -1;

	private static int convertTime(String timestr) {
		return DateUtils.parseTime(timestr, 25);
	}

	public int getEndTime() {
		if (endTime < 0) {
			endTime = convertTime(endTimeStr);
		}
		return endTime;
	}

	public int getStartTime() {
		if (startTime < 0) {
			startTime = convertTime(startTimeStr);
		}
		
		return startTime;
	}
}
