/*
 * Response pairing a group's children list with a RoleModel read from groupinfo, the same shape
 * GroupChatLearnResponse uses.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.RoleModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupChildrenListResponse extends GyBaseResponse {
	@SerializedName("childrenlist")
	public ArrayList<HDChildrenModel> list;
	@SerializedName("groupinfo")
	public RoleModel role;
}
