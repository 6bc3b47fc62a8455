/*
 * One scene category: a long sort id, title, image, content and isDefault flag.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class SceneCategoryModel extends GyBaseModel {
	@SerializedName("sortid")
	public long sortId;
	public String title;
	public String sortimg;
	public String content;
	@SerializedName("isdefault")
	public int isDefault;
}
