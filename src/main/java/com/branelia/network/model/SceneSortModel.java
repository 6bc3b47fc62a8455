/*
 * One scene sort with its scenes; unlike SceneCategoryModel, its sortid is an int.
 */
package com.branelia.network.model;

import java.util.ArrayList;

public class SceneSortModel extends GyBaseModel {
	public int sortid;
	public String title;
	public String content;
	public String coverpath;
	public int redShow;
	public ArrayList<HDSceneInfoModel> scenelist;
}
