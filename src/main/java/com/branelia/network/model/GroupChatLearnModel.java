/*
 * Message ids and scene ids are longs, and the children arrive under childrenlist as
 * HDChildrenModel entries.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupChatLearnModel extends GyBaseModel {
	public long messageid;
	public long sceneid;
	public String title;
	public String coverpath;
	public String createtime;
	@SerializedName("childrenlist")
	public ArrayList<HDChildrenModel> childrenModels;
}
