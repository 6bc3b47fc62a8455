/*
 * Holds one invitation record from JSON: its type, vip level and payment end time, plus the
 * invited child's id, code, name, photo and sex, each mapped one-to-one from a JSON key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class InviteModel extends GyBaseModel {
	@SerializedName("type")
	public int type;

	@SerializedName("viplevel")
	public int viplevel;
	//邀请孩子id
	@SerializedName("inviteid")
	public String inviteid;

	@SerializedName("invitecode")
	public String invitecode;

	@SerializedName("payendtime")
	public String payendtime;

	@SerializedName("invitename")
	public String invitename;

	@SerializedName("photo")
	public String photo;

	@SerializedName("sex")
	public String sex;
}
