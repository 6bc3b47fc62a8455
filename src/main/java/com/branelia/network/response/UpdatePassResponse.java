/*
 * Parsed response with two integers, finishLastGame and nextTypeID, read from same-named keys.
 */
package com.branelia.network.response;

import com.google.gson.annotations.SerializedName;

public class UpdatePassResponse extends GyBaseResponse {

	@SerializedName("finishLastGame")
	public int finishLastGame;
	@SerializedName("nextTypeID")
	public int nextTypeID;
}
