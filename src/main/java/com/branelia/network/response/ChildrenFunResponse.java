/*
 * Response whose tongqulist key fills the list of ChildrenFunModel items, left null when absent.
 */
package com.branelia.network.response;

import com.branelia.network.model.ChildrenFunModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChildrenFunResponse extends GyBaseResponse {
	@SerializedName("tongqulist")
	public ArrayList<ChildrenFunModel> list;
}
