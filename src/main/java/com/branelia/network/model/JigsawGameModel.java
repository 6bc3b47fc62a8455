/*
 * Game entry: a jigsawId string read from jigsawid, plus an int type and a title.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class JigsawGameModel extends GyBaseModel {
	@SerializedName("jigsawid")
	public String jigsawId;
	public int type;
	public String title;
}
