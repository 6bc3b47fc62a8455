/*
 * Response with HDStoryModel items from scenelist and a recommendlist of the same type.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStoryModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchBookResponse extends GyBaseResponse {
	@SerializedName("scenelist")
	public ArrayList<HDStoryModel> sceneList;
	public ArrayList<HDStoryModel> recommendlist;
}
