/*
 * Announcement as parsed by Gson, where SerializedName maps lower-case JSON keys onto camel-case
 * fields. Each Left field pairs with content, type, coverpathBtn or linkTop.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class AnnounceModel extends GyBaseModel {
	@SerializedName("titletop")
	public String titleTop;
	@SerializedName("linktop")
	public String linkTop;
	public String content;
	public int type;
	@SerializedName("coverpathbtn")
	public String coverpathBtn;
	@SerializedName("linkleft")
	public String linkLeft;
	@SerializedName("contentleft")
	public String contentLeft;
	@SerializedName("typeleft")
	public int typeLeft;
	/**
	 * StoryItemHolder shows a row only when this is non-empty.
	 */
	@SerializedName("coverpathbtnleft")
	public String coverpathBtnLeft;
}
