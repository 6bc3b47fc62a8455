/*
 * Only groupId is renamed, from groupid; the creation time stays a string.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class GroupModel extends GyBaseModel {
	@SerializedName("groupid")
	public long groupId;
	public String groupname;
	public String groupcontent;
	public String groupphoto;
	public String groupcreatetime;
}
