/*
 * A comment with its reply; both times stay strings, the second read from the replaytime key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDFeedbackModel extends GyBaseModel {
	public String comment;
	@SerializedName("createdate")
	public String createDate;
	public String reply;
	@SerializedName("replaytime")
	public String replayTime;
}
