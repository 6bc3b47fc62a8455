/*
 * Holds one study record parsed by Gson, mapping lowercase JSON keys such as sceneid and
 * finishtime onto camel-case fields. Times, duration, difficulty and status arrive as strings and
 * are kept unparsed; nothing here converts them.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 学习历史数据模型
 * 
 */
public class HDStudyRecordModel extends GyBaseModel {
	@SerializedName("sceneid")
	public long sceneId;

	@SerializedName("scenetitle")
	public String sceneTitle;

	@SerializedName("scenetype")
	public String sceneType;

	@SerializedName("difficulty")
	public String difficulty;

	@SerializedName("videopath")
	public String videoPath;

	@SerializedName("duration")
	public String duration;

	@SerializedName("finishtime")
	public String finishTime;

	@SerializedName("finishstatus")
	public String finishStatus;

	/**
	 * Numeric fields such as score and pkCount are primitives, so they stay 0 when their key is
	 * missing from the JSON.
	 */
	@SerializedName("score")
	public float score;

	@SerializedName("pkcount")
	public int pkCount;

	@SerializedName("lessonid")
	public String lessonId;

	@SerializedName("content")
	public String content;

	@SerializedName("title")
	public String title;

	@SerializedName("coverpath")
	public String coverPath;

	/**
	 * Typed long, while lessonId is a String; each is filled straight from its own JSON key with
	 * no conversion.
	 */
	@SerializedName("lessonlogid")
	public long lessonLogid;

	@SerializedName("ispraise")
	public int isPraise;

	@SerializedName("praisecount")
	public int praiseCount;

	@SerializedName("videosize")
	public long videoSize;

	@SerializedName("deletestatus")
	public int deleteStatus;

	@SerializedName("addstatus")
	public int addStatus;

	@SerializedName("looked")
	public int looked;

	@SerializedName("cristiccount")
	public int cristicCount;

	@SerializedName("version")
	public int version;
}
