/*
 * Base for playable songs: JSON supplies the file path and duration, subclasses supply the name,
 * cover and category, and durationMs and curPos carry playback timing.
 */
package com.branelia.network.model;

import com.branelia.utility.TimeFormatUtils;
import com.google.gson.annotations.SerializedName;

public abstract class MooerBaseSongModel extends GyBaseModel {
	@SerializedName("filepath")
	public String filePath;

	@SerializedName("duration")
	public int duration;

	public String typeTitle = "";

	public int durationMs;
	
	public boolean isSceneSong = false; //是否场景音乐

	public boolean isPlaying = false;

	public int curPos;

	public abstract String getName();

	public abstract String getCover();

	public abstract String getCategory();

	public String getLeftTime() {
		if (durationMs <= 0) {
			return "00:00";
		}
		// Both values are divided as milliseconds here, e.g. durationMs 90500 and curPos 30000
		// pass 60 seconds after integer division.
		return TimeFormatUtils.formatTime((durationMs - curPos) / 1000);
	}
}
