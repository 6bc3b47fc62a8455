/*
 * Response carrying one announcement, read by Gson from the announcementinfo key.
 */
package com.branelia.network.response;

import com.branelia.network.model.AnnounceModel;
import com.google.gson.annotations.SerializedName;

public class AnnounceResponse extends GyBaseResponse {
	@SerializedName("announcementinfo")
	public AnnounceModel announcementInfo;
}
