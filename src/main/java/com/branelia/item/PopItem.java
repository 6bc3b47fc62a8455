/*
 * Gson model for one class record: its id, level, number and name, its school, its place, the
 * student count and the time it was added. Each field takes its JSON key from @SerializedName.
 * Level and name are private and reached through getters. The two helper methods build display
 * text from the raw fields.
 */
package com.branelia.item;

import android.text.TextUtils;

import com.branelia.channelmobileteacher.R;
import com.branelia.network.model.GyBaseModel;
import com.branelia.utility.DateUtils;
import com.branelia.utility.ResourceUtils;
import com.google.gson.annotations.SerializedName;

public class PopItem extends GyBaseModel {
	@SerializedName("classid")
	public String classId;	
	
	@SerializedName("classlevel")
	private String classLevel;
	
	@SerializedName("classno")
	public String classNo;
	
	@SerializedName("classname")
	private String className;
	
	@SerializedName("schoolid")
	public long schoolId;
	
	@SerializedName("schoolname")
	public String schoolName;
	
	@SerializedName("addtime")
	public String addTime;
	
	@SerializedName("stunum")
	public int studentNum;
	
	@SerializedName("content")
	public String content;
	
	@SerializedName("city")
	public String city;
	
	@SerializedName("province")
	public String province;
	
	@SerializedName("district")
	public String district;
	
	/**
	 * Kept as the raw JSON string; no conversion to a boolean is made here.
	 */
	@SerializedName("isinclude")
	public String isinClude;

	public String getClassLevel() {
		return classLevel;
	}

	
	public String getClassName() {
		return className;
	}


	public String getCreateTime() {
		// A null or empty addTime gives an empty string instead of reaching DateUtils; otherwise
		// the value is reformatted to the yyyy.MM.dd pattern.
		return !TextUtils.isEmpty(addTime) ? DateUtils.formatDate(addTime, "yyyy.MM.dd") : "";
	}
	
	public String getFullClassName() {
		// Plain string concatenation, so a null level or name shows up as the text "null" in front
		// of the resource suffix.
		return getClassLevel() + getClassName() + ResourceUtils.getString(R.string.app_str1062);
	}
	
}
