/*
 * Response carrying one HDChildrenModel read from the childinfo key.
 */
package com.branelia.network.response;

import com.branelia.network.model.HDChildrenModel;
import com.google.gson.annotations.SerializedName;

public class ChildrenResponse extends GyBaseResponse {
	@SerializedName("childinfo")
	public HDChildrenModel hdChildrenModel;
}
