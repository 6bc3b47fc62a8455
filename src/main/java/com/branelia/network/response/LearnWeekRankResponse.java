/*
 * Response whose childrenlist key fills a list of LearnWeekChildren, not HDChildrenModel.
 */
package com.branelia.network.response;

import com.branelia.network.model.LearnWeekChildren;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LearnWeekRankResponse extends GyBaseResponse {
	@SerializedName("childrenlist")
	public ArrayList<LearnWeekChildren> children;
}
