/*
 * Response pairing the homeworklist items with a RoleModel read from the groupinfo key, whose role
 * is 1, 2 or 0.
 */
package com.branelia.network.response;

import com.branelia.network.model.GroupChatLearnModel;
import com.branelia.network.model.RoleModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GroupChatLearnResponse extends GyBaseResponse {
	@SerializedName("homeworklist")
	public ArrayList<GroupChatLearnModel> list;
	@SerializedName("groupinfo")
	public RoleModel role;
}
