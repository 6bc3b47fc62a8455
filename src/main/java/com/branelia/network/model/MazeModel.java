package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class MazeModel extends GyBaseModel {
	@SerializedName("mazeid")
	public String mazeId;
	@SerializedName("mapurl")
	public String mapUrl;
	@SerializedName("playtime")
	public int playTime; // 秒
	// Tools as in the other games: 1 froze time, 2 add time, 3 guide way; status 1 means bought.
	@SerializedName("tooltimeprice")
	public int toolFrozeTimePrice;
	@SerializedName("tooltimestatus")
	public int toolFrozeTimeStatus;
	@SerializedName("tooldelayprice")
	public int toolAddTimePrice;
	@SerializedName("tooldelaystatus")
	public int toolAddTimeStatus;
	@SerializedName("toollineprice")
	public int toolGuideWayPrice;
	@SerializedName("toollinestatus")
	public int toolGuideWayStatus;

	/** The keys map straight onto the fields, so nothing is left to derive. */
	public void processData() {
	}
}
