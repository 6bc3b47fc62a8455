/*
 * Self-referencing: a name plus peLocationProvince, another HDApcModel read from
 * pelocationprovince.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class HDApcModel extends GyBaseModel {
	public String name;
	@SerializedName("pelocationprovince")
	public HDApcModel peLocationProvince;
}
