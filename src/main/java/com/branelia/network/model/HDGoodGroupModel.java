/*
 * A named group whose HDGoodModel entries come from the goodslist key.
 */
package com.branelia.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDGoodGroupModel extends GyBaseModel {
	public String name;
	@SerializedName("goodslist")
	public ArrayList<HDGoodModel> list;
}
