/*
 * Response with category groups from grouplist, teacher info from teacherinfo, and two fields,
 * groupPurchase and redShow, that carry no key mapping.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDTeacherInfoModel;
import com.branelia.network.model.SceneCategoryGroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SceneCategoryResponse extends GyBaseResponse {
	@SerializedName("grouplist")
	public ArrayList<SceneCategoryGroupModel> categoryGroupModels;
	@SerializedName("teacherinfo")
	public HDTeacherInfoModel teacherInfo;
	public String groupPurchase;
	public int redShow;
}
