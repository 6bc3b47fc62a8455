/*
 * Response with the rank list from ranklist and a separate HDRankModel read from myrank.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDRankModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDRankResponse extends GyBaseResponse {
	@SerializedName("ranklist")
	public ArrayList<HDRankModel> hdRankModels;
	@SerializedName("myrank")
	public HDRankModel myRankModel;
}
