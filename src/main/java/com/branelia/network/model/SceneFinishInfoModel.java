/*
 * One student's finish record for a scene. Status 1 means complete, and getTime() reformats the
 * private finish time as yyyy.MM.dd, returning an empty string when that time is empty.
 */
package com.branelia.network.model;

import android.text.TextUtils;

import com.branelia.utility.DateUtils;
import com.google.gson.annotations.SerializedName;

public class SceneFinishInfoModel extends GyBaseModel {
	@SerializedName("score")
	public float score;
	@SerializedName("photo")
	public String userAvatar;
	@SerializedName("studentid")
	public long userId;
	@SerializedName("studentname")
	public String userName;
	@SerializedName("finishtime")
	private String completeTime;
	@SerializedName("status")
	public int status;

	public boolean isComplete() {
		return status == 1;
	}

	public String getTime() {
		if (!TextUtils.isEmpty(completeTime)) {
			return DateUtils.formatDate(completeTime, "yyyy.MM.dd");
		}
		return "";
	}
}
