/*
 * Parsed response carrying an integer redShow and an invite model read from inviteinfo.
 */
package com.branelia.network.response;

import com.branelia.network.model.InviteModel;
import com.google.gson.annotations.SerializedName;

public class ShowInviteResponse extends GyBaseResponse {
	
	@SerializedName("redShow")
	public int redShow;
	
	@SerializedName("inviteinfo")
	public InviteModel inviteinfo;

}
