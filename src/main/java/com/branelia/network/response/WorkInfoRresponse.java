/*
 * Response pairing a WorksModel from workinfo with the HDChildrenModel read from childinfo.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.branelia.network.model.WorksModel;
import com.google.gson.annotations.SerializedName;

public class WorkInfoRresponse extends GyBaseResponse {
	@SerializedName("workinfo")
	public WorksModel worksModel;
	@SerializedName("childinfo")
	public HDChildrenModel childrenModel;
}
