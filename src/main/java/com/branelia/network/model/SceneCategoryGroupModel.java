/*
 * A named group of scene categories, its list read from sortlist.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SceneCategoryGroupModel extends GyBaseModel {
	public String name;
	@SerializedName("sortlist")
	public ArrayList<SceneCategoryModel> categories;
}
