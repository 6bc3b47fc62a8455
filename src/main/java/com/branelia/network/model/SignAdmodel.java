/*
 * One ad holding the strings read from androidurl and androidhref.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class SignAdmodel extends GyBaseModel {
	@SerializedName("androidurl")
	public String androidUrl;
	@SerializedName("androidhref")
	public String androidHref;
}
