/*
 * A child's summary with int counts; only isFocus is renamed, from isfocus, and it is read as a
 * boolean.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class LearnWeekChildren extends GyBaseModel {
	public long childrenid;
	public String name;
	public String photo;
	public String sex;
	public int viplevel;
	public int growcount;
	@SerializedName("isfocus")
	public boolean isFocus;
}
