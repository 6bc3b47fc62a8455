/*
 * Response whose schoollist key fills a list of HDSchoolModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDSchoolModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDSchoolsResponse extends GyBaseResponse {
	@SerializedName("schoollist")
	public ArrayList<HDSchoolModel> schools;
}
