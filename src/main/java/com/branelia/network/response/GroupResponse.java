/*
 * Response whose grouplist key fills a list of GroupModel items.
 */
package com.branelia.network.response;

import com.branelia.network.model.GroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupResponse extends GyBaseResponse {
	@SerializedName("grouplist")
	public ArrayList<GroupModel> groupModels;
}
