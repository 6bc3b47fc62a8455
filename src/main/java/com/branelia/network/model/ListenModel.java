/*
 * Holds one listening file from JSON plus playback state (isPlaying, curPos) kept alongside it.
 * The time getters format duration through TimeFormatUtils.
 */
package com.branelia.network.model;

import com.branelia.utility.TimeFormatUtils;
import com.google.gson.annotations.SerializedName;

public class ListenModel extends GyBaseModel {
	@SerializedName("fileid")
	public String fileid;

	@SerializedName("filesize")
	public long filesize;

	@SerializedName("filepath")
	public String filepath;

	@SerializedName("filename")
	public String filename;

	@SerializedName("duration")
	public int duration;

	@SerializedName("radoiname")
	public String radoiname;

	public boolean isPlaying;

	public int curPos;

	public String getLeftTime() {
		// A zero or negative duration shows 00:00 instead of being formatted; curPos is subtracted
		// directly, so it must be in the same unit as duration.
		if (duration <= 0) {
			return "00:00";
		}
		return TimeFormatUtils.formatTime(duration - curPos);
	}

	public String getTotalTime() {
		if (duration <= 0) {
			return "00:00";
		}
		return TimeFormatUtils.formatTime(duration);
	}
}
