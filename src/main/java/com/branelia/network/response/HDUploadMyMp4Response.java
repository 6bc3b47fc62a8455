/*
 * Response carrying the WorksModel read from the workinfo key.
 */
package com.branelia.network.response;

import com.branelia.network.model.WorksModel;
import com.google.gson.annotations.SerializedName;

public class HDUploadMyMp4Response extends GyBaseResponse {
	@SerializedName("workinfo")
	public WorksModel worksModel;
}
