/*
 * Response whose medallist key fills MedalListModel series; the same key nests inside each series.
 */
package com.branelia.network.response;

import com.branelia.network.model.MedalListModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyMedalResponse extends GyBaseResponse {
	@SerializedName("medallist")
	public ArrayList<MedalListModel> medalListModels;
}
