/*
 * Response whose worklist key fills a list of WorksModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.WorksModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WorksResponse extends GyBaseResponse {
	@SerializedName("worklist")
	public ArrayList<WorksModel> worksModels;
}
