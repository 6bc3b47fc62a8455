/*
 * Response whose radoilist key fills the list of MooreRadioModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.MooreRadioModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MooreRadioResponse extends GyBaseResponse {
	@SerializedName("radoilist")
	public ArrayList<MooreRadioModel> mooreRadioModels;
}
