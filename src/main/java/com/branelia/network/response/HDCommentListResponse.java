/*
 * Response with comments and praises, both read as ChildMessageModel lists from their own keys,
 * plus an int count.
 */
package com.branelia.network.response;

import com.branelia.network.model.ChildMessageModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDCommentListResponse extends GyBaseResponse {
	@SerializedName("commentlist")
	public ArrayList<ChildMessageModel> list;
	@SerializedName("praiselist")
	public ArrayList<ChildMessageModel> praiseList;
	public int count;
}
