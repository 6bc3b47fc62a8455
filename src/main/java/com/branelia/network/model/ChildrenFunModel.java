/*
 * Gson model holding a text block and two scene slots. Each slot's id, title, cover path and
 * duration arrive as strings under keys ending in 1 or 2.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class ChildrenFunModel extends GyBaseModel {
	@SerializedName("tongqutitle")
	public String tongquTitle;
	@SerializedName("tongqucontent")
	public String tongquContent;
	@SerializedName("sceneid1")
	public String sceneId1;
	@SerializedName("scenetitle1")
	public String sceneTitle1;
	@SerializedName("scenecoverpath1")
	public String sceneCoverPath1;
	/**
	 * Kept as text; nothing here parses it into a number.
	 */
	@SerializedName("sceneduration1")
	public String sceneDuration1;
	@SerializedName("sceneid2")
	public String sceneId2;
	@SerializedName("scenetitle2")
	public String sceneTitle2;
	@SerializedName("scenecoverpath2")
	public String sceneCoverPath2;
	@SerializedName("sceneduration2")
	public String sceneDuration2;
	/**
	 * Read from the moerid key as spelled in SerializedName.
	 */
	@SerializedName("moerid")
	public String moerId;
}
