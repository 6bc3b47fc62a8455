/*
 * Response whose sortlist key fills a list of SceneSortModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.SceneSortModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SceneSortListResponse extends GyBaseResponse {
	@SerializedName("sortlist")
	public ArrayList<SceneSortModel> sceneSortList;
}
