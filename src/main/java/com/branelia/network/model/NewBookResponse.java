/*
 * Response whose scenelist key fills a list of HDStoryModel items.
 */
package com.branelia.network.model;

import com.branelia.network.response.GyBaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewBookResponse extends GyBaseResponse {
	@SerializedName("scenelist")
	public ArrayList<HDStoryModel> sceneList;
}
