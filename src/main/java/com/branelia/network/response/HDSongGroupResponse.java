/*
 * Response whose grouplist key fills a list of HDSongGroupModel groups.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDSongGroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDSongGroupResponse extends GyBaseResponse {
	@SerializedName("grouplist")
	public ArrayList<HDSongGroupModel> songGroups;
}
