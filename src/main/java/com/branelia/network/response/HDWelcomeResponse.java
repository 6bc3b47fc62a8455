/*
 * Response with a GuaBiModel from the guabi key and an mp3 string.
 */
package com.branelia.network.response;

import com.branelia.network.model.GuaBiModel;
import com.google.gson.annotations.SerializedName;

public class HDWelcomeResponse extends GyBaseResponse {
	@SerializedName("guabi")
	public GuaBiModel guaBiModel;
	public String mp3;
}
