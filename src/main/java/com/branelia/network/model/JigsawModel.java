package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

/**
 * One card: its id, its cover path and an isHave flag kept as an int, not a boolean.
 */
public class JigsawModel extends GyBaseModel {
	@SerializedName("jigsawcardid")
	public String jigsawCardId;
	@SerializedName("coverpath")
	public String coverPath;
	@SerializedName("ishave")
	public int isHave;
}
