/*
 * Response carrying one SignInfoModel read from the signinfo key.
 */
package com.branelia.network.response;

import com.branelia.network.model.SignInfoModel;
import com.google.gson.annotations.SerializedName;

public class SignInfoResponse extends GyBaseResponse {
	@SerializedName("signinfo")
	public SignInfoModel signInfo;
}
