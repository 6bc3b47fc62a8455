/*
 * A think-lead item: its id, English and Chinese strings, and its ThinkCardModel cards, each field
 * mapped by Gson from a lowercase key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ThinkLinkModel extends GyBaseModel {
	@SerializedName("thinkleadid")
	public String thinkleadId;
	@SerializedName("englishstr")
	public String englishStr;
	@SerializedName("chinesestr")
	public String chineseStr;
	@SerializedName("cardlist")
	public ArrayList<ThinkCardModel> cardList;
}
