/*
 * Single chooseId string, read by Gson from the chooseid key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class GameChooseModel extends GyBaseModel {
	@SerializedName("chooseid")
	public String chooseId;
}
