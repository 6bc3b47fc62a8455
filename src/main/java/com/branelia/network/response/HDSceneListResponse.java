/*
 * Response pairing one SceneCategoryModel from sortinfo with the HDStoryModel list from scenelist.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDStoryModel;
import com.branelia.network.model.SceneCategoryModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDSceneListResponse extends GyBaseResponse {
	@SerializedName("sortinfo")
	public SceneCategoryModel sceneCategoryModel;
	@SerializedName("scenelist")
	public ArrayList<HDStoryModel> sceneList;
}
