/*
 * Scene entry with progress counts finishNum and totalNum and a finishStatus int, each read from a
 * lower-case key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDStoryModel extends GyBaseModel {
	@SerializedName("sceneid")
	public long sceneId;
	public String title;
	@SerializedName("coverpath")
	public String coverPath;
	public int money;
	public int medal;
	@SerializedName("finishnum")
	public int finishNum;
	@SerializedName("totalnum")
	public int totalNum;
	@SerializedName("finishstatus")
	public int finishStatus;
	public int version;
	/**
	 * isSelect has no SerializedName and is a primitive, so it stays false unless the JSON carries
	 * an isSelect key.
	 */
	public boolean isSelect;
}
