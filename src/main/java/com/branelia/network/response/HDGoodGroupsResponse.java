/*
 * Response whose goodsgroups key fills a list of HDGoodGroupModel groups.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDGoodGroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HDGoodGroupsResponse extends GyBaseResponse {
	@SerializedName("goodsgroups")
	public ArrayList<HDGoodGroupModel> goods;
}
