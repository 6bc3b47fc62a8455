/*
 * Response whose childrenlist key fills a list of HDChildrenModel; several child list responses
 * share this shape.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildAttionListResponse extends GyBaseResponse {
	@SerializedName("childrenlist")
	public ArrayList<HDChildrenModel> list;
}
