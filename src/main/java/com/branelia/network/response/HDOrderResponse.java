package com.branelia.network.response;

import com.branelia.network.model.GyBaseModel;
import com.google.gson.annotations.SerializedName;

public class HDOrderResponse extends GyBaseResponse {
	public String qrcode;
	@SerializedName("wechatdata")
	public WechatData wechatData;

	public static class WechatData extends GyBaseModel {
		public String qrcode;
	}
}
