/*
 * Response to an order request; PayManager hands orderInfo to Alipay and copies the wechatData
 * fields into a WeChat PayReq, while qrcode is carried alongside.
 */
package com.branelia.network.response;

import com.branelia.network.model.GyBaseModel;
import com.google.gson.annotations.SerializedName;

public class HDOrderResponse extends GyBaseResponse {
	public String qrcode;
	@SerializedName("orderinfo")
	public String orderInfo;
	@SerializedName("wechatdata")
	public WechatData wechatData;

	/**
	 * Each string here lands unchanged in the matching PayReq field, so none may be reformatted.
	 */
	public static class WechatData extends GyBaseModel {
		public String qrcode;
		@SerializedName("partnerid")
		public String partnerId;
		@SerializedName("prepayid")
		public String prepayId;
		/**
		 * package is a Java keyword, so the key maps to packageValue.
		 */
		@SerializedName("package")
		public String packageValue;
		@SerializedName("noncestr")
		public String nonceStr;
		@SerializedName("timestamp")
		public String timeStamp;
		@SerializedName("sign")
		public String sign;
	}
}
