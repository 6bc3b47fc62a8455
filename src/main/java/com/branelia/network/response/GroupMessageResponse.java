/*
 * Response whose messagelist key fills a list of ChildMessageModel, the type the comment lists
 * also use.
 */
package com.branelia.network.response;

import com.branelia.network.model.ChildMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupMessageResponse extends GyBaseResponse {
	@SerializedName("messagelist")
	public ArrayList<ChildMessageModel> childMessageList;
}
