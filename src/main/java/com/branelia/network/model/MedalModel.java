/*
 * One medal: cover path, link, and isHave, which getMyCount counts when 1.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class MedalModel extends GyBaseModel {
	@SerializedName("coverpath")
	public String coverPath;
	@SerializedName("linkurl")
	public String linkUrl;
	@SerializedName("ishave")
	public int isHave;
}
