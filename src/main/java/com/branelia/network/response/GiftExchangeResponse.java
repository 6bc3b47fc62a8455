/*
 * Parsed response that maps the JSON data object onto a single gift exchange model.
 */
package com.branelia.network.response;

import com.branelia.network.model.GiftExchangeModel;
import com.google.gson.annotations.SerializedName;

public class GiftExchangeResponse extends GyBaseResponse{

	@SerializedName("data")
	public GiftExchangeModel giftExchangeModel;
	
}
