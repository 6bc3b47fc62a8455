/*
 * Carries one string, mapped by Gson from the key selectluckbag.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

public class LuckBagModel extends GyBaseModel {
	@SerializedName("selectluckbag")
	public String selectLuckBag;
}
