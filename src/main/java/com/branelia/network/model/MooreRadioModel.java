/*
 * Maps a station's id, title, content, cover and money from JSON keys of the same names.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * 广播电台
 * 
 */
public class MooreRadioModel extends GyBaseModel {
	@SerializedName("radoiid")
	public String radoiid;

	@SerializedName("title")
	public String title;

	@SerializedName("content")
	public String content;

	@SerializedName("coverpath")
	public String coverpath;

	@SerializedName("money")
	public int money;
}
