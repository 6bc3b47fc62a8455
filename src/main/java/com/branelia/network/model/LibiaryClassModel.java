/*
 * Describes one library category from JSON: its name, two cover images, a total count, a pass
 * status and a banner list. The keys coverpath1 and coverpath2 map to the level and content cover
 * fields respectively.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LibiaryClassModel extends GyBaseModel {
	@SerializedName("typeid")
	public int typeid;

	@SerializedName("name")
	public String name;

	@SerializedName("coverpath2")
	public String coverpathContent;
	
	@SerializedName("coverpath1")
	public String coverpathLevel;

	@SerializedName("totalcount")
	public String totalcount;
	
	@SerializedName("passStatus")
	public int passStatus; //0表示没完全通过，1表示完全通过

	@SerializedName("bannerlist")
	public ArrayList<SceneBannerModel> bannerlist;
}
